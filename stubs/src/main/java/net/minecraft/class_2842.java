// Stand-in for Minecraft 1.21.1 net.minecraft.class_2842 (UpdatePlayerAbilitiesC2SPacket): the client tells the server whether it flies.
package net.minecraft;

public class class_2842 {
    private final boolean flying;

    public class_2842(class_1656 abilities) { this.flying = abilities.field_7479; }

    /** isFlying */
    public boolean method_12346() { return flying; }
}
