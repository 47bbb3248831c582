// Stand-in for Minecraft 1.21.1 net.minecraft.class_1324 (EntityAttributeInstance): base value + modifiers of one attribute on one entity, and the resulting value.
package net.minecraft;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class class_1324 {
    private final class_6880<class_1320> type;
    private final Consumer<class_1324> updateCallback;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private final Set<class_2960> persistent = new HashSet<>();
    private double baseValue;
    private double value;
    private boolean dirty = true;

    public class_1324(class_6880<class_1320> type, Consumer<class_1324> updateCallback) {
        this.type = type;
        this.updateCallback = updateCallback;
        this.baseValue = type.comp_349().method_6169();
    }

    public class_6880<class_1320> getAttribute() { return type; }

    /** getBaseValue */
    public double method_6201() { return baseValue; }

    public void setBaseValue(double baseValue) {
        if (baseValue != this.baseValue) {
            this.baseValue = baseValue;
            onUpdate();
        }
    }

    public Collection<class_1322> getModifiers() { return modifiers.values(); }

    /** getModifier */
    public class_1322 method_6199(class_2960 id) { return modifiers.get(id); }

    /** overwritePersistentModifier: adds or replaces the modifier with the same id; it is saved with the entity */
    public void method_61163(class_1322 modifier) {
        addTemporaryModifier(modifier);
        persistent.add(modifier.comp_2447());
    }

    public void addTemporaryModifier(class_1322 modifier) {
        // An id that is already present is silently replaced through the Map put, unlike
        // Minecraft, which throws IllegalArgumentException when a temporary modifier with that id
        // is already applied.
        modifiers.put(modifier.comp_2447(), modifier);
        persistent.remove(modifier.comp_2447());
        onUpdate();
    }

    /** removeModifier */
    public boolean method_6200(class_2960 id) {
        persistent.remove(id);
        if (modifiers.remove(id) == null) return false;
        onUpdate();
        return true;
    }

    private void onUpdate() {
        dirty = true;
        updateCallback.accept(this);
    }

    /** (base + ADD_VALUE) * (1 + sum ADD_MULTIPLIED_BASE) * product(1 + ADD_MULTIPLIED_TOTAL), clamped by the attribute */
    public double getValue() {
        if (dirty) {
            double base = baseValue, multBase = 0, total = 1;
            for (class_1322 m : modifiers.values()) switch (m.operation()) {
                case field_6328 -> base += m.comp_2449();
                case field_6330 -> multBase += m.comp_2449();
                case field_6331 -> total *= 1 + m.comp_2449();
            }
            value = type.comp_349().clamp(base * (1 + multBase) * total);
            dirty = false;
        }
        return value;
    }

    /** Copies the base value and the persistent modifiers. */
    public void setFrom(class_1324 other) {
        baseValue = other.baseValue;
        modifiers.keySet().removeIf(persistent::contains);
        persistent.clear();
        for (class_2960 id : other.persistent) method_61163(other.modifiers.get(id));
        onUpdate();
    }

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", type.getIdAsString());
        nbt.putDouble("base", baseValue);
        class_2499 list = new class_2499();
        for (class_2960 id : persistent) class_1322.field_46247.encodeStart(class_2509.field_11560, modifiers.get(id)).result().ifPresent(list::add);
        nbt.method_10566("modifiers", list);
        return nbt;
    }

    public void readNbt(class_2487 nbt) {
        baseValue = nbt.getDouble("base");
        class_2499 list = nbt.method_10554("modifiers", class_2520.COMPOUND_TYPE);
        for (int i = 0; i < list.size(); i++) class_1322.field_46247.parse(class_2509.field_11560, list.get(i)).result().ifPresent(this::method_61163);
        onUpdate();
    }
}
