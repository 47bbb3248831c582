// Stand-in for Minecraft 1.21.1 net.minecraft.class_9779 (RenderTickCounter).
package net.minecraft;

public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
