// Stand-in for Minecraft 1.21.1 net.minecraft.class_5132 (DefaultAttributeContainer): default attribute instances of an entity type (+ class_5133 Builder).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    /** instances */
    public final Map<class_6880<class_1320>, class_1324> field_23713;

    private class_5132(Map<class_6880<class_1320>, class_1324> instances) { this.field_23713 = instances; }

    /** builder */
    public static class_5133 method_26861() { return new class_5133(); }

    public boolean has(class_6880<class_1320> attribute) { return field_23713.containsKey(attribute); }

    private class_1324 require(class_6880<class_1320> attribute) {
        class_1324 i = field_23713.get(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute.getIdAsString());
        return i;
    }

    public double getValue(class_6880<class_1320> attribute) { return require(attribute).getValue(); }

    public class_1324 createOverride(class_6880<class_1320> attribute) {
        class_1324 i = new class_1324(attribute, x -> { });
        i.setFrom(require(attribute));
        return i;
    }

    /** Builder */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, class_1324> instances = new HashMap<>();

        /** add */
        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            // The update callback here does nothing, whereas vanilla's builder gives each default
            // instance a callback that throws UnsupportedOperationException on any change once the
            // container is built.
            class_1324 i = new class_1324(attribute, x -> { });
            i.setBaseValue(baseValue);
            instances.put(attribute, i);
            return this;
        }

        public class_5133 add(class_6880<class_1320> attribute) { return method_26868(attribute, attribute.comp_349().method_6169()); }

        public class_5132 build() { return new class_5132(Map.copyOf(instances)); }
    }
}
