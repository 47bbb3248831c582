// Stand-in for Minecraft 1.21.1 net.minecraft.class_1282 (DamageSource): a damage type entry with the direct source and the attacker; death messages.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        // The direct source argument is dropped here, unlike Minecraft, which keeps it for
        // getSource.
        this.attacker = attacker;
    }

    /** getTypeRegistryEntry */
    public class_6880<class_8110> method_48793() { return type; }

    /** isOf */
    public boolean method_49708(class_5321<class_8110> key) { return type.matchesKey(key); }

    public boolean isIn(java.util.Set<class_5321<class_8110>> keys) { return type.getKey().map(keys::contains).orElse(false); }

    public class_1297 getAttacker() { return attacker; }

    public String getName() { return type.comp_349().msgId(); }

    public class_2561 getDeathMessage(class_1309 killed) {
        String key = "death.attack." + getName();
        return attacker == null ? class_2561.method_43469(key, killed.method_5476()) : class_2561.method_43469(key, killed.method_5476(), attacker.method_5476());
    }

    @Override public String toString() { return "DamageSource (" + type.getIdAsString() + ")"; }
}
