/*
 * Stores CobbleBadges state on class_1657 as synched entity data: one PlayerCobbleBadgesData entry
 * and twelve effect maps keyed by class_2960, each given a default when the entity defines its
 * synched data. Badge data is copied to and from the save tag under the CobbleBadges key. Attack,
 * hurt, fall-flying and canFreeze hooks hand off to CobbleBadgesEventsKt or PlayerExtensionKt, and
 * some of them may cut the vanilla method short. The interface accessors all read and write one
 * data store reached through method_5841, always by way of the private static keys below.
 */
package fr.lorravex.cobblebadges.mixin;

import com.google.common.collect.ImmutableMap;

import fr.lorravex.cobblebadges.common.api.PlayerCobbleBadgesData;
import fr.lorravex.cobblebadges.common.event.CobbleBadgesEventsKt;
import fr.lorravex.cobblebadges.common.network.serializer.CobbleBadgesEntityDataSerializers;
import fr.lorravex.cobblebadges.common.utils.extensions.PlayerExtensionKt;
import fr.lorravex.cobblebadges.common.world.entity.player.CobbleBadgesPlayer;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerMixin implements CobbleBadgesPlayer {

    /**
     * Shadowed so allowBadgeElytra can call class_1657's own method_23669 from inside this mixin.
     */
    @Shadow
    public abstract void method_23669();

    /**
     * Keys are created once, when the class loads, with class_2945.method_12791 for class_1657.
     * Every key gets its default in defineSyncedData, and the getters and setters below rely on
     * that default.
     */
    @Unique
    private static final class_2940<PlayerCobbleBadgesData> PLAYER_BADGES = class_2945.method_12791(class_1657.class, CobbleBadgesEntityDataSerializers.PLAYER_BADGES);
    /**
     * Several keys share the BOOLEAN_EFFECT serializer but are still separate keys, so each
     * boolean effect map has its own slot. Reusing one key for two effects would make them
     * overwrite each other.
     */
    @Unique
    private static final class_2940<ImmutableMap<class_2960, Boolean>> BYPASS_INVULNERABILITY_FRAMES_EFFECTS = class_2945.method_12791(class_1657.class, CobbleBadgesEntityDataSerializers.BOOLEAN_EFFECT);
    @Unique
    private static final class_2940<ImmutableMap<class_2960, Integer>> CAPTURE_RETRY_EFFECTS = class_2945.method_12791(class_1657.class, CobbleBadgesEntityDataSerializers.CAPTURE_RETRIES);
    @Unique
    private static final class_2940<ImmutableMap<class_2960, Boolean>> CREATIVE_FLIGHT_EFFECTS = class_2945.method_12791(class_1657.class, CobbleBadgesEntityDataSerializers.BOOLEAN_EFFECT);
    @Unique
    private static final class_2940<ImmutableMap<class_2960, class_6880<class_8110>>> DAMAGE_TYPE_IMMUNITY_EFFECTS = class_2945.method_12791(class_1657.class, CobbleBadgesEntityDataSerializers.DAMAGE_TYPES);
    @Unique
    private static final class_2940<ImmutableMap<class_2960, Boolean>> ELYTRA_FLIGHT_EFFECTS = class_2945.method_12791(class_1657.class, CobbleBadgesEntityDataSerializers.BOOLEAN_EFFECT);
    @Unique
    private static final class_2940<ImmutableMap<class_2960, Boolean>> EXP_ALL_EFFECTS = class_2945.method_12791(class_1657.class, CobbleBadgesEntityDataSerializers.BOOLEAN_EFFECT);
    @Unique
    private static final class_2940<ImmutableMap<class_2960, Boolean>> FREEZING_IMMUNITY_EFFECTS = class_2945.method_12791(class_1657.class, CobbleBadgesEntityDataSerializers.BOOLEAN_EFFECT);
    @Unique
    private static final class_2940<ImmutableMap<class_2960, Integer>> IGNITE_ON_ATTACK_EFFECTS = class_2945.method_12791(class_1657.class, CobbleBadgesEntityDataSerializers.INT_EFFECT);
    @Unique
    private static final class_2940<ImmutableMap<class_2960, Boolean>> KEEP_INVENTORY_EFFECTS = class_2945.method_12791(class_1657.class, CobbleBadgesEntityDataSerializers.BOOLEAN_EFFECT);
    @Unique
    private static final class_2940<ImmutableMap<class_2960, class_6880<class_1291>>> MOB_EFFECT_IMMUNITY_EFFECTS = class_2945.method_12791(class_1657.class, CobbleBadgesEntityDataSerializers.MOB_EFFECTS);
    @Unique
    private static final class_2940<ImmutableMap<class_2960, class_1293>> MOB_EFFECT_ON_ATTACK_EFFECTS = class_2945.method_12791(class_1657.class, CobbleBadgesEntityDataSerializers.MOB_EFFECT_INSTANCES);
    @Unique
    private static final class_2940<ImmutableMap<class_2960, Boolean>> WALK_ON_POWDER_SNOW_EFFECTS = class_2945.method_12791(class_1657.class, CobbleBadgesEntityDataSerializers.BOOLEAN_EFFECT);

    /**
     * Runs at the end of defineSynchedData, so these entries are added after the class's own.
     * Badge data starts as a new PlayerCobbleBadgesData and every effect map starts as
     * ImmutableMap.of(), so a fresh player already has a value for each key.
     */
    @Inject(method = "defineSynchedData", at = @At("RETURN"))
    private void defineSyncedData(class_2945.class_9222 builder, CallbackInfo ci) {
        builder.method_56912(PLAYER_BADGES, new PlayerCobbleBadgesData());
        builder.method_56912(BYPASS_INVULNERABILITY_FRAMES_EFFECTS, ImmutableMap.of());
        builder.method_56912(CAPTURE_RETRY_EFFECTS, ImmutableMap.of());
        builder.method_56912(CREATIVE_FLIGHT_EFFECTS, ImmutableMap.of());
        builder.method_56912(DAMAGE_TYPE_IMMUNITY_EFFECTS, ImmutableMap.of());
        builder.method_56912(ELYTRA_FLIGHT_EFFECTS, ImmutableMap.of());
        builder.method_56912(EXP_ALL_EFFECTS, ImmutableMap.of());
        builder.method_56912(FREEZING_IMMUNITY_EFFECTS, ImmutableMap.of());
        builder.method_56912(IGNITE_ON_ATTACK_EFFECTS, ImmutableMap.of());
        builder.method_56912(KEEP_INVENTORY_EFFECTS, ImmutableMap.of());
        builder.method_56912(MOB_EFFECT_IMMUNITY_EFFECTS, ImmutableMap.of());
        builder.method_56912(MOB_EFFECT_ON_ATTACK_EFFECTS, ImmutableMap.of());
        builder.method_56912(WALK_ON_POWDER_SNOW_EFFECTS, ImmutableMap.of());
    }

    /**
     * Runs at HEAD of addAdditionalSaveData and stores the result of savePlayerData under
     * CobbleBadges. The method_56673 value passed here is the same one load hands to
     * parsePlayerData.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("HEAD"))
    private void save(class_2487 tag, CallbackInfo ci) {
        tag.method_10566("CobbleBadges", cobbleBadges$getPlayerBadges()
                .savePlayerData(cobbleBadges$self().method_56673()));
    }

    /**
     * When the CobbleBadges key is absent, the synched value is left untouched. When it is
     * present, parsePlayerData receives the whole tag, not the CobbleBadges entry. An empty
     * Optional falls back to a new PlayerCobbleBadgesData, so an unparsable entry resets badge
     * data instead of keeping the current value.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("HEAD"))
    private void load(class_2487 tag, CallbackInfo ci) {
        if (tag.method_10545("CobbleBadges")) {
            cobbleBadges$setPlayerBadges(PlayerCobbleBadgesData.Companion.parsePlayerData(cobbleBadges$self()
                    .method_56673(), tag).orElse(new PlayerCobbleBadgesData()));
        }
    }

    /**
     * Runs at HEAD of attack with no cancellation, so onPlayerAttackedEntity sees each call before
     * the vanilla logic and cannot stop it.
     */
    @Inject(method = "attack", at = @At(value = "HEAD"))
    private void onAttack(class_1297 entity, CallbackInfo ci) {
        CobbleBadgesEventsKt.onPlayerAttackedEntity(cobbleBadges$self(), entity);
    }

    /**
     * If onPlayerGetHurt returns true, hurt returns false at once and none of its own code runs.
     * On false the vanilla method continues with the same damageSource and damage. Example: when
     * the event returns true for a 4.0 hit, that 4.0 never reaches the rest of hurt.
     */
    @Inject(method = "hurt", at = @At(value = "HEAD"), cancellable = true)
    private void onHurt(class_1282 damageSource, float damage, CallbackInfoReturnable<Boolean> cir) {
        if (CobbleBadgesEventsKt.onPlayerGetHurt(cobbleBadges$self(), damageSource, damage)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Fires where tryToStartFallFlying is about to call getItemBySlot, so any check the method
     * makes before that call still applies first. With badge elytra flight the method returns true
     * without reaching that call; without it, the vanilla item check runs as usual.
     */
    @Inject(method = "tryToStartFallFlying",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Player;getItemBySlot(Lnet/minecraft/world/entity/EquipmentSlot;)Lnet/minecraft/world/item/ItemStack;"),
            cancellable = true)
    private void allowBadgeElytra(CallbackInfoReturnable<Boolean> cir) {
        if (PlayerExtensionKt.getHasElytraFlight(cobbleBadges$self())) {
            // Start gliding without checking the equipped chest item
            this.method_23669();
            cir.setReturnValue(true);
        }
    }

    /**
     * Freezing immunity: the player cannot freeze, so powder snow deals no freezing damage.
     */
    @Inject(method = "canFreeze", at = @At("HEAD"), cancellable = true)
    private void freezingImmunity(CallbackInfoReturnable<Boolean> cir) {
        // Without freezing immunity, canFreeze runs unchanged. This hook only ever forces false
        // and never forces true.
        if (PlayerExtensionKt.getHasFreezingImmunity(cobbleBadges$self())) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Returns the value seeded in defineSyncedData until cobbleBadges$setPlayerBadges replaces it,
     * since the PLAYER_BADGES key is private to this class.
     */
    @Override
    @Unique
    @NotNull
    public PlayerCobbleBadgesData cobbleBadges$getPlayerBadges() {
        return cobbleBadges$self().method_5841().method_12789(PLAYER_BADGES);
    }

    /**
     * Writes through method_49743 with true as the third argument, whereas the effect setters use
     * method_12778. load also goes through this setter.
     */
    @Override
    @Unique
    public void cobbleBadges$setPlayerBadges(@NotNull PlayerCobbleBadgesData playerCobbleBadgesData) {
        cobbleBadges$self().method_5841().method_49743(PLAYER_BADGES, playerCobbleBadgesData, true);
    }

    /**
     * Every effect getter follows this shape: method_12789 with the matching key returns the whole
     * ImmutableMap. That map cannot be changed in place, so callers add or remove an entry by
     * building a new map and passing it to the matching setter.
     */
    @Override
    @Unique
    @NotNull
    public ImmutableMap<class_2960, Boolean> cobbleBadges$getBypassInvulnerabilityFramesEffects() {
        return cobbleBadges$self().method_5841().method_12789(BYPASS_INVULNERABILITY_FRAMES_EFFECTS);
    }

    @Override
    @Unique
    public void cobbleBadges$setBypassInvulnerabilityFramesEffects(@NotNull ImmutableMap<class_2960, Boolean> effects) {
        // Replaces the whole map at once, with no merging with the previous map. Passing
        // ImmutableMap.of() clears every bypass entry.
        cobbleBadges$self().method_5841().method_12778(BYPASS_INVULNERABILITY_FRAMES_EFFECTS, effects);
    }

    @Override
    @Unique
    @NotNull
    public ImmutableMap<class_2960, Integer> cobbleBadges$getCaptureRetryEffects() {
        // Values here are Integer rather than Boolean and go through the CAPTURE_RETRIES
        // serializer. The setter still replaces the whole map.
        return cobbleBadges$self().method_5841().method_12789(CAPTURE_RETRY_EFFECTS);
    }

    @Override
    @Unique
    public void cobbleBadges$setCaptureRetryEffects(@NotNull ImmutableMap<class_2960, Integer> effects) {
        cobbleBadges$self().method_5841().method_12778(CAPTURE_RETRY_EFFECTS, effects);
    }

    @Override
    @Unique
    @NotNull
    public ImmutableMap<class_2960, Boolean> cobbleBadges$getCreativeFlightEffects() {
        return cobbleBadges$self().method_5841().method_12789(CREATIVE_FLIGHT_EFFECTS);
    }

    @Override
    @Unique
    public void cobbleBadges$setCreativeFlightEffects(@NotNull ImmutableMap<class_2960, Boolean> effects) {
        cobbleBadges$self().method_5841().method_12778(CREATIVE_FLIGHT_EFFECTS, effects);
    }

    @Override
    @Unique
    @NotNull
    public ImmutableMap<class_2960, class_6880<class_8110>> cobbleBadges$getDamageTypeImmunityEffects() {
        // Values are class_6880 holders of class_8110 sent with the DAMAGE_TYPES serializer, so
        // each class_2960 key maps to one holder.
        return cobbleBadges$self().method_5841().method_12789(DAMAGE_TYPE_IMMUNITY_EFFECTS);
    }

    @Override
    @Unique
    public void cobbleBadges$setDamageTypeImmunityEffects(@NotNull ImmutableMap<class_2960, class_6880<class_8110>> effects) {
        cobbleBadges$self().method_5841().method_12778(DAMAGE_TYPE_IMMUNITY_EFFECTS, effects);
    }

    @Override
    @Unique
    @NotNull
    public ImmutableMap<class_2960, Boolean> cobbleBadges$getElytraFlightEffects() {
        return cobbleBadges$self().method_5841().method_12789(ELYTRA_FLIGHT_EFFECTS);
    }

    @Override
    @Unique
    public void cobbleBadges$setElytraFlightEffects(@NotNull ImmutableMap<class_2960, Boolean> effects) {
        cobbleBadges$self().method_5841().method_12778(ELYTRA_FLIGHT_EFFECTS, effects);
    }

    @Override
    @Unique
    @NotNull
    public ImmutableMap<class_2960, Boolean> cobbleBadges$getExpAllEffects() {
        return cobbleBadges$self().method_5841().method_12789(EXP_ALL_EFFECTS);
    }

    @Override
    @Unique
    public void cobbleBadges$setExpAllEffects(@NotNull ImmutableMap<class_2960, Boolean> effects) {
        cobbleBadges$self().method_5841().method_12778(EXP_ALL_EFFECTS, effects);
    }

    @Override
    @Unique
    @NotNull
    public ImmutableMap<class_2960, Boolean> cobbleBadges$getFreezingImmunityEffects() {
        return cobbleBadges$self().method_5841().method_12789(FREEZING_IMMUNITY_EFFECTS);
    }

    @Override
    @Unique
    public void cobbleBadges$setFreezingImmunityEffects(@NotNull ImmutableMap<class_2960, Boolean> effects) {
        cobbleBadges$self().method_5841().method_12778(FREEZING_IMMUNITY_EFFECTS, effects);
    }

    @Override
    @Unique
    @NotNull
    public ImmutableMap<class_2960, Integer> cobbleBadges$getIgniteOnAttackEffects() {
        // Integer values sent with the INT_EFFECT serializer, which is a separate serializer from
        // CAPTURE_RETRIES even though both maps hold Integer.
        return cobbleBadges$self().method_5841().method_12789(IGNITE_ON_ATTACK_EFFECTS);
    }

    @Override
    @Unique
    public void cobbleBadges$setIgniteOnAttackEffects(@NotNull ImmutableMap<class_2960, Integer> effects) {
        cobbleBadges$self().method_5841().method_12778(IGNITE_ON_ATTACK_EFFECTS, effects);
    }

    @Override
    @Unique
    @NotNull
    public ImmutableMap<class_2960, Boolean> cobbleBadges$getKeepInventoryEffects() {
        return cobbleBadges$self().method_5841().method_12789(KEEP_INVENTORY_EFFECTS);
    }

    @Override
    @Unique
    public void cobbleBadges$setKeepInventoryEffects(@NotNull ImmutableMap<class_2960, Boolean> effects) {
        cobbleBadges$self().method_5841().method_12778(KEEP_INVENTORY_EFFECTS, effects);
    }

    @Override
    @Unique
    @NotNull
    public ImmutableMap<class_2960, class_6880<class_1291>> cobbleBadges$getMobEffectImmunityEffects() {
        // Values are class_6880 holders of class_1291 sent with the MOB_EFFECTS serializer.
        return cobbleBadges$self().method_5841().method_12789(MOB_EFFECT_IMMUNITY_EFFECTS);
    }

    @Override
    @Unique
    public void cobbleBadges$setMobEffectImmunityEffects(@NotNull ImmutableMap<class_2960, class_6880<class_1291>> effects) {
        cobbleBadges$self().method_5841().method_12778(MOB_EFFECT_IMMUNITY_EFFECTS, effects);
    }

    @Override
    @Unique
    @NotNull
    public ImmutableMap<class_2960, class_1293> cobbleBadges$getMobEffectOnAttackEffects() {
        // Each value is a class_1293 sent with MOB_EFFECT_INSTANCES. A key here carries a full
        // instance, not a holder as in the immunity map.
        return cobbleBadges$self().method_5841().method_12789(MOB_EFFECT_ON_ATTACK_EFFECTS);
    }

    @Override
    @Unique
    public void cobbleBadges$setMobEffectOnAttackEffects(@NotNull ImmutableMap<class_2960, class_1293> effects) {
        cobbleBadges$self().method_5841().method_12778(MOB_EFFECT_ON_ATTACK_EFFECTS, effects);
    }

    @Override
    @Unique
    @NotNull
    public ImmutableMap<class_2960, Boolean> cobbleBadges$getWalkOnPowderSnowEffects() {
        return cobbleBadges$self().method_5841().method_12789(WALK_ON_POWDER_SNOW_EFFECTS);
    }

    @Override
    @Unique
    public void cobbleBadges$setWalkOnPowderSnowEffects(@NotNull ImmutableMap<class_2960, Boolean> effects) {
        cobbleBadges$self().method_5841().method_12778(WALK_ON_POWDER_SNOW_EFFECTS, effects);
    }

    /**
     * The cast goes through Object because the compiler sees PlayerMixin as unrelated to
     * class_1657. Once the mixin is applied this code runs inside class_1657, so the cast
     * succeeds.
     */
    @Unique
    private class_1657 cobbleBadges$self() {
        Object object = this;
        return (class_1657) object;
    }
}
