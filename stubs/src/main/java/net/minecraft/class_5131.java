// Stand-in for Minecraft 1.21.1 net.minecraft.class_5131 (AttributeContainer): an entity's attribute instances, created on demand from its default container.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5131 {
    /** custom: the instances created so far */
    public final Map<class_6880<class_1320>, class_1324> field_23709 = new HashMap<>();
    private final class_5132 fallback;

    public class_5131(class_5132 defaultAttributes) { this.fallback = defaultAttributes; }

    /** null when the entity type has no such attribute */
    public class_1324 getCustomInstance(class_6880<class_1320> attribute) {
        class_1324 i = field_23709.get(attribute);
        if (i == null && fallback.has(attribute)) field_23709.put(attribute, i = fallback.createOverride(attribute));
        return i;
    }

    public double getValue(class_6880<class_1320> attribute) {
        class_1324 i = field_23709.get(attribute);
        return i != null ? i.getValue() : fallback.getValue(attribute);
    }

    public class_5132 getDefaults() { return fallback; }

    /** setBaseFrom: copies base values and persistent modifiers */
    public void setBaseFrom(class_5131 other) {
        other.field_23709.forEach((a, i) -> {
            class_1324 mine = getCustomInstance(a);
            if (mine != null) mine.setFrom(i);
        });
    }

    public class_2499 toNbt() {
        class_2499 list = new class_2499();
        for (class_1324 i : field_23709.values()) list.add(i.toNbt());
        return list;
    }

    public void readNbt(class_2499 list) {
        for (int n = 0; n < list.size(); n++) {
            class_2487 nbt = (class_2487) list.get(n);
            // An unknown id is skipped silently here; Minecraft logs a warning for it.
            class_7923.field_41190.method_55841(class_2960.method_60654(nbt.method_10558("id"))).ifPresent(a -> {
                class_1324 i = getCustomInstance(a);
                if (i != null) i.readNbt(nbt);
            });
        }
    }
}
