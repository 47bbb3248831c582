// Stand-in for Minecraft 1.21.1 net.minecraft.class_1309 (LivingEntity): health, attributes from class_5135 defaults, status effects, damage with invulnerability frames, freezing, death.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final class_5131 attributes;
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private float health;
    protected float lastDamageTaken;
    protected boolean dead;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        attributes = new class_5131(class_5135.method_26873(type));
        health = getMaxHealth();
    }

    /**
     * This registers no tracked data, and health is kept in a plain field, unlike Minecraft, where
     * LivingEntity keeps health in its data tracker.
     */
    @Override protected void method_5693(class_2945.class_9222 builder) {
    }

    /** getAttributes */
    public class_5131 method_6127() { return attributes; }

    /** getAttributeInstance (null if the entity lacks the attribute) */
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.getCustomInstance(attribute); }

    /** getAttributeValue */
    public double method_45325(class_6880<class_1320> attribute) { return attributes.getValue(attribute); }

    public float getMaxHealth() { return (float) method_45325(class_5134.GENERIC_MAX_HEALTH); }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0, Math.min(getMaxHealth(), health)); }

    public void heal(float amount) { if (health > 0) setHealth(health + amount); }

    public boolean isDead() { return health <= 0; }

    /** getEquippedStack */
    public abstract class_1799 method_6118(class_1304 slot);

    /** canFreeze: not while wearing leather */
    @Override public boolean method_32316() { return !method_6118(class_1304.FEET).isOf(class_1802.LEATHER_BOOTS) && super.method_32316(); }

    public Collection<class_1293> getStatusEffects() { return activeStatusEffects.values(); }

    /** hasStatusEffect */
    public boolean method_6059(class_6880<class_1291> effect) { return activeStatusEffects.containsKey(effect); }

    /** getStatusEffect */
    public class_1293 method_6112(class_6880<class_1291> effect) { return activeStatusEffects.get(effect); }

    /** canHaveStatusEffect */
    public boolean method_6049(class_1293 effect) { return true; }

    /** addStatusEffect: checks method_6049, then adds or upgrades */
    public boolean method_6092(class_1293 effect) {
        if (!method_6049(effect)) return false;
        class_1293 old = activeStatusEffects.get(effect.method_5579());
        if (old == null) {
            activeStatusEffects.put(effect.method_5579(), effect);
            onStatusEffectApplied(effect);
            return true;
        }
        if (!old.upgrade(effect)) return false;
        effect.method_5579().comp_349().onRemoved(attributes);
        onStatusEffectApplied(old);
        return true;
    }

    /** removeStatusEffect */
    public boolean method_6016(class_6880<class_1291> effect) {
        class_1293 removed = activeStatusEffects.remove(effect);
        if (removed == null) return false;
        onStatusEffectRemoved(removed);
        return true;
    }

    protected void onStatusEffectApplied(class_1293 effect) { effect.method_5579().comp_349().onApplied(attributes, effect.method_5578()); }

    protected void onStatusEffectRemoved(class_1293 effect) { effect.method_5579().comp_349().onRemoved(attributes); }

    /** damage: fire immunity / fire resistance, invulnerability frames, resistance, death */
    @Override public boolean method_5643(class_1282 source, float amount) {
        if (dead || isDead()) return false;
        if (source.isIn(class_8111.IS_FIRE) && (method_5753() || method_6059(class_1294.FIRE_RESISTANCE))) return false;
        if (!source.isIn(class_8111.BYPASSES) && field_6008 > 10) {
            if (amount <= lastDamageTaken) return false;
            applyDamage(source, amount - lastDamageTaken);
        } else {
            field_6008 = 20;
            applyDamage(source, amount);
        }
        lastDamageTaken = amount;
        if (isDead()) method_6078(source);
        return true;
    }

    /**
     * Only Resistance reduces the damage here, by 5/25 per level (level II, amplifier 1: 6 × 15/25
     * = 3.6). Armor, protection enchantments and absorption are not applied, unlike Minecraft's
     * applyDamage.
     */
    protected void applyDamage(class_1282 source, float amount) {
        class_1293 resistance = method_6112(class_1294.RESISTANCE);
        if (resistance != null && !source.isIn(class_8111.BYPASSES)) amount *= Math.max(0, 25 - (resistance.method_5578() + 1) * 5) / 25f;
        setHealth(health - amount);
    }

    /** onDeath */
    public void method_6078(class_1282 source) {
        // Death drops only the inventory here; loot tables and experience are not dropped, unlike
        // Minecraft.
        if (dead) return;
        dead = true;
        dropInventory();
    }

    protected void dropInventory() {
    }

    @Override public void tick() {
        super.tick();
        for (class_1293 e : new ArrayList<>(activeStatusEffects.values())) if (!e.update(this) && activeStatusEffects.remove(e.method_5579()) == e) onStatusEffectRemoved(e);
        int frozen = getFrozenTicks();
        setFrozenTicks(inPowderSnow && method_32316() ? Math.min(140, frozen + 1) : Math.max(0, frozen - 2));
        inPowderSnow = false;
        // Freeze damage is always 1 here; Minecraft deals 5 to entity types tagged
        // freeze_hurts_extra_types.
        if (age % 40 == 0 && isFrozen() && method_32316()) method_5643(method_37908().getDamageSource(class_8111.field_42354, null), 1);
        if (field_6008 > 0) field_6008--;
    }

    @Override protected void method_5652(class_2487 nbt) {
        nbt.putFloat("Health", health);
        class_2499 effects = new class_2499();
        for (class_1293 e : activeStatusEffects.values()) class_1293.field_48821.encodeStart(class_2509.field_11560, e).result().ifPresent(effects::add);
        nbt.method_10566("active_effects", effects);
        nbt.method_10566("attributes", attributes.toNbt());
    }

    @Override protected void method_5749(class_2487 nbt) {
        attributes.readNbt(nbt.method_10554("attributes", class_2520.COMPOUND_TYPE));
        class_2499 effects = nbt.method_10554("active_effects", class_2520.COMPOUND_TYPE);
        for (int i = 0; i < effects.size(); i++) class_1293.field_48821.parse(class_2509.field_11560, effects.get(i)).result().ifPresent(e -> {
            activeStatusEffects.put(e.method_5579(), e);
            onStatusEffectApplied(e);
        });
        if (nbt.method_10545("Health")) setHealth(nbt.getFloat("Health"));
    }
}
