// Stand-in for Minecraft 1.21.1 net.minecraft.class_2960 (Identifier): a namespaced id "namespace:path".
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import io.netty.buffer.ByteBuf;

public final class class_2960 implements Comparable<class_2960> {
    public static final Codec<class_2960> field_25139 = Codec.STRING.comapFlatMap(class_2960::validate, class_2960::toString);
    public static final class_9139<ByteBuf, class_2960> field_48267 = class_9135.STRING.xmap(class_2960::method_60654, class_2960::toString);
    public static final SimpleCommandExceptionType COMMAND_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("argument.id.invalid"));
    private final String namespace, path;

    private class_2960(String namespace, String path) {
        // Invalid ids throw IllegalArgumentException in this stub, unlike Minecraft, which throws
        // its own InvalidIdentifierException, a RuntimeException, so code here that catches
        // IllegalArgumentException, as tryParse, validate and method_12835 do, would not catch the
        // real one.
        if (!isNamespaceValid(namespace)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        if (!isPathValid(path)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }

    /** Parses "ns:path" (no colon: namespace minecraft); throws IllegalArgumentException when invalid. */
    public static class_2960 method_60654(String id) {
        int i = id.indexOf(':');
        return i < 0 ? ofVanilla(id) : new class_2960(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
    }

    public static class_2960 ofVanilla(String path) { return new class_2960("minecraft", path); }

    public static class_2960 tryParse(String id) {
        try { return method_60654(id); } catch (IllegalArgumentException e) { return null; }
    }

    public static DataResult<class_2960> validate(String id) {
        try { return DataResult.success(method_60654(id)); }
        catch (IllegalArgumentException e) { return DataResult.error(() -> "Not a valid resource location: " + id + " " + e.getMessage()); }
    }

    public static class_2960 method_12835(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && isCharValid(reader.peek())) reader.skip();
        try { return method_60654(reader.getString().substring(start, reader.getCursor())); }
        catch (IllegalArgumentException e) { reader.setCursor(start); throw COMMAND_EXCEPTION.createWithContext(reader); }
    }

    public static boolean isCharValid(char c) {
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c == '_' || c == ':' || c == '/' || c == '.' || c == '-';
    }

    public static boolean isPathValid(String path) {
        return path.chars().allMatch(c -> c != ':' && isCharValid((char) c));
    }

    public static boolean isNamespaceValid(String ns) {
        return ns.chars().allMatch(c -> c != ':' && c != '/' && isCharValid((char) c));
    }

    public String method_12836() { return namespace; }

    public String method_12832() { return path; }

    @Override public String toString() { return namespace + ":" + path; }

    @Override public boolean equals(Object o) {
        return this == o || o instanceof class_2960 id && namespace.equals(id.namespace) && path.equals(id.path);
    }

    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override public int compareTo(class_2960 o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
