// Stand-in for Minecraft 1.21.1 net.minecraft.class_1144 (SoundManager): "plays" a sound by printing "[sound] <id>" to the host output.
package net.minecraft;

import net.minecraft.server.HostConsole;

public class class_1144 {
    public void method_4873(class_1113 sound) { HostConsole.out().println("[sound] " + sound.getId()); }
}
