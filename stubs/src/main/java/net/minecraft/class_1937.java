// Stand-in for Minecraft 1.21.1 net.minecraft.class_1937 (World): registry manager, game rules and damage sources of a world (server or client side).
package net.minecraft;

public class class_1937 {
    public final boolean isClient;
    private final class_5455 registryManager;
    private final class_1928 gameRules;

    public class_1937(class_5455 registryManager, class_1928 gameRules, boolean isClient) {
        this.registryManager = registryManager;
        this.gameRules = gameRules;
        this.isClient = isClient;
    }

    public class_5455 getRegistryManager() { return registryManager; }

    /** getGameRules */
    public class_1928 method_8450() { return gameRules; }

    /** A damage source of the given type caused by attacker (may be null). */
    public class_1282 getDamageSource(class_5321<class_8110> type, class_1297 attacker) {
        return new class_1282(registryManager.<class_8110>method_30530(class_7924.field_42534).method_40290(type), attacker, attacker);
    }
}
