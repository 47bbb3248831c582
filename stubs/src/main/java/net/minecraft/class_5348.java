// Stand-in for Minecraft 1.21.1 net.minecraft.class_5348 (StringVisitable): text whose plain string parts can be visited.
package net.minecraft;

import java.util.Optional;

public interface class_5348 {
    <T> Optional<T> visit(Visitor<T> visitor);

    default String getString() {
        StringBuilder sb = new StringBuilder();
        visit(s -> { sb.append(s); return Optional.empty(); });
        return sb.toString();
    }

    interface Visitor<T> {
        Optional<T> accept(String asString);
    }
}
