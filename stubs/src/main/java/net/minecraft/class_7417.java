// Stand-in for Minecraft 1.21.1 net.minecraft.class_7417 (TextContent): the own content of a text component.
package net.minecraft;

import java.util.Optional;

public interface class_7417 {
    <T> Optional<T> visit(class_5348.Visitor<T> visitor);
}
