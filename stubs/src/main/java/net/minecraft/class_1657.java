// Stand-in for Minecraft 1.21.1 net.minecraft.class_1657 (PlayerEntity): name, inventory, abilities, attack, elytra take-off, keep-inventory drops; holds the mod's mixin targets.
package net.minecraft;

import java.util.UUID;
import org.apache.logging.log4j.LogManager;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private boolean fallFlying;

    /** (world, profile id, profile name); used by server and client players */
    protected class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.field_6097, world);
        this.uuid = uuid;
        this.name = name;
    }

    /** initDataTracker */
    @Override protected void method_5693(class_2945.class_9222 builder) { super.method_5693(builder); }

    /** writeCustomDataToNbt */
    @Override protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("Inventory", inventory.writeNbt(new class_2499()));
        abilities.writeNbt(nbt);
    }

    /** readCustomDataFromNbt */
    @Override protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        inventory.readNbt(nbt.method_10554("Inventory", class_2520.COMPOUND_TYPE));
        abilities.readNbt(nbt);
    }

    public String getNameString() { return name; }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_1661 getInventory() { return inventory; }

    /** getAbilities */
    public class_1656 method_31549() { return abilities; }

    /** sendAbilitiesUpdate (the server player sends them to its client) */
    public void method_7355() {
    }

    /** sendMessage(text, overlay) */
    public void method_7353(class_2561 message, boolean overlay) {
    }

    /** getEquippedStack */
    @Override public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getMainHandStack();
            case OFFHAND -> inventory.offHand[0];
            default -> inventory.armor[slot.ordinal() - 2];
        };
    }

    /** canFreeze */
    @Override public boolean method_32316() { return super.method_32316(); }

    /** attack: hits the target with the player's attack damage */
    public void method_7324(class_1297 target) {
        boolean hit = target.method_5643(method_37908().getDamageSource(class_8111.PLAYER_ATTACK, this), (float) method_45325(class_5134.GENERIC_ATTACK_DAMAGE));
        if (hit && this instanceof class_3222 player) class_174.PLAYER_HURT_ENTITY.trigger(player);
    }

    /** damage */
    @Override public boolean method_5643(class_1282 source, float amount) { return amount > 0 && super.method_5643(source, amount); }

    /** checkFallFlying: starts gliding when an elytra is worn */
    public boolean method_23668() {
        if (!fallFlying && !method_6059(class_1294.LEVITATION)) {
            class_1799 chest = this.method_6118(class_1304.CHEST);
            if (chest.isOf(class_1802.ELYTRA)) {
                method_23669();
                return true;
            }
        }
        return false;
    }

    /** startFallFlying */
    public void method_23669() { fallFlying = true; }

    public void stopFallFlying() { fallFlying = false; }

    /** Drops the inventory unless the keepInventory game rule is on. */
    @Override protected void dropInventory() {
        if (!method_37908().method_8450().method_8355(class_1928.field_19389))
            for (class_1799 s : inventory.dropAll()) LogManager.getLogger().info("{} dropped {}", name, s);
    }
}
