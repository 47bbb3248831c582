// Stand-in for Minecraft 1.21.1 net.minecraft.class_1656 (PlayerAbilities): allowFlying / flying, saved as "abilities".
package net.minecraft;

public class class_1656 {
    /** allowFlying */
    public boolean field_7478;
    /** flying */
    public boolean field_7479;

    /**
     * Saves two flags; Minecraft also saves the other abilities and speeds.
     */
    public void writeNbt(class_2487 nbt) {
        class_2487 a = new class_2487();
        a.putBoolean("mayfly", field_7478);
        a.putBoolean("flying", field_7479);
        nbt.method_10566("abilities", a);
    }

    public void readNbt(class_2487 nbt) {
        class_2487 a = nbt.method_10562("abilities");
        field_7478 = a.getBoolean("mayfly");
        field_7479 = a.getBoolean("flying");
    }
}
