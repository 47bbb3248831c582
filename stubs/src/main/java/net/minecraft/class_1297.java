// Stand-in for Minecraft 1.21.1 net.minecraft.class_1297 (Entity): type, world, UUID, a DataTracker built through method_5693, fire and freeze ticks, NBT save/load.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    protected final class_2945 dataTracker;
    private int fireTicks, frozenTicks;
    public int age;
    /** timeUntilRegen: invulnerability frames after a hit */
    public int field_6008;
    /** Set while the entity is inside powder snow (the host sets it each tick). */
    public boolean inPowderSnow;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        dataTracker = builder.build();
    }

    /** initDataTracker */
    protected abstract void method_5693(class_2945.class_9222 builder);

    /** writeCustomDataToNbt */
    protected abstract void method_5652(class_2487 nbt);

    /** readCustomDataFromNbt */
    protected abstract void method_5749(class_2487 nbt);

    public class_1299<?> getType() { return type; }

    /** getWorld */
    public class_1937 method_37908() { return world; }

    /** getRegistryManager */
    public class_5455 method_56673() { return world.getRegistryManager(); }

    /** getDataTracker */
    public class_2945 method_5841() { return dataTracker; }

    /** getUuid */
    public UUID method_5667() { return uuid; }

    /** getName */
    public class_2561 method_5477() { return class_2561.method_43471(type.getTranslationKey()); }

    /** getDisplayName */
    public class_2561 method_5476() { return method_5477(); }

    /** sendMessage */
    public void method_43496(class_2561 message) {
    }

    /** getFireTicks */
    public int method_20802() { return fireTicks; }

    /** setFireTicks */
    public void method_20803(int fireTicks) { this.fireTicks = fireTicks; }

    /** isFireImmune */
    public boolean method_5753() { return type.isFireImmune(); }

    public int getFrozenTicks() { return frozenTicks; }

    public void setFrozenTicks(int frozenTicks) { this.frozenTicks = frozenTicks; }

    public boolean isFrozen() { return frozenTicks >= 140; }

    /** canFreeze */
    public boolean method_32316() { return true; }

    /** damage: plain entities take none */
    public boolean method_5643(class_1282 source, float amount) { return false; }

    public void tick() { baseTick(); }

    public void baseTick() {
        age++;
        if (fireTicks > 0) {
            if (method_5753()) fireTicks = Math.max(0, fireTicks - 4);
            else {
                if (fireTicks % 20 == 0) method_5643(world.getDamageSource(class_8111.ON_FIRE, null), 1);
                fireTicks--;
            }
        }
    }

    public class_2487 writeNbt(class_2487 nbt) {
        // The UUID is stored as a string here; Minecraft's Entity stores it as an int array.
        nbt.method_10582("UUID", uuid.toString());
        nbt.method_10569("Fire", fireTicks);
        nbt.method_10569("TicksFrozen", frozenTicks);
        method_5652(nbt);
        return nbt;
    }

    /**
     * The saved UUID is not read back, so the entity keeps the random one from construction,
     * unlike Minecraft, whose readNbt restores it.
     */
    public void readNbt(class_2487 nbt) {
        fireTicks = nbt.method_10550("Fire");
        frozenTicks = nbt.method_10550("TicksFrozen");
        method_5749(nbt);
    }
}
