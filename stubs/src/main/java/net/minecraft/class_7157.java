// Stand-in for Minecraft 1.21.1 net.minecraft.class_7157 (CommandRegistryAccess): registry access handed to command registration.
package net.minecraft;

public class class_7157 {
    private final class_5455 registryManager;

    public class_7157(class_5455 registryManager) { this.registryManager = registryManager; }

    public class_5455 getRegistryManager() { return registryManager; }
}
