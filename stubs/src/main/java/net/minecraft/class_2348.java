// Stand-in for Minecraft 1.21.1 net.minecraft.class_2348 (SimpleDefaultedRegistry): get/getId fall back to the default entry.
package net.minecraft;

public class class_2348<T> extends class_2370<T> implements class_7922<T> {
    private final class_2960 defaultId;

    public class_2348(String defaultId, class_5321<? extends class_2378<T>> key) {
        super(key);
        this.defaultId = class_2960.method_60654(defaultId);
    }

    @Override public class_2960 getDefaultId() { return defaultId; }

    @Override public T method_10223(class_2960 id) {
        return method_55841(id).or(() -> method_55841(defaultId)).map(class_6880::comp_349).orElse(null);
    }

    @Override public class_2960 method_10221(T value) { return getKey(value).map(class_5321::method_29177).orElse(defaultId); }

    @Override public T get(int rawId) { return getEntry(rawId).or(() -> method_55841(defaultId)).map(class_6880::comp_349).orElse(null); }
}
