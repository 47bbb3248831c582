// Stand-in for Minecraft 1.21.1 net.minecraft.class_8828 (PlainTextContent): literal text content.
package net.minecraft;

import java.util.Optional;

public interface class_8828 extends class_7417 {
    class_8828 EMPTY = new Literal("");

    String string();

    static class_8828 of(String string) { return string.isEmpty() ? EMPTY : new Literal(string); }

    record Literal(String string) implements class_8828 {
        @Override public <T> Optional<T> visit(class_5348.Visitor<T> visitor) { return visitor.accept(string); }
    }
}
