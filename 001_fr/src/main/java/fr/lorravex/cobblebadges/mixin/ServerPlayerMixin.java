package fr.lorravex.cobblebadges.mixin;

import fr.lorravex.cobblebadges.common.api.PlayerCobbleBadgesData;
import fr.lorravex.cobblebadges.common.api.PlayerProgressManager;
import fr.lorravex.cobblebadges.common.server.CobbleBadgesServerPlayer;
import fr.lorravex.cobblebadges.common.utils.extensions.PlayerExtensionKt;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin implements CobbleBadgesServerPlayer {

    /**
     * The player list holds one manager per UUID and rebinds it to this player object, so a
     * respawned player keeps its progress.
     */
    @Override
    @Unique
    @NotNull
    public PlayerProgressManager cobbleBadges$getBadgesProgress() {
        class_3222 self = cobbleBadges$self();
        return PlayerExtensionKt.getBadgesProgress(self.field_13995.method_3760(), self);
    }

    /**
     * Keep inventory forces the game rule on while the death drops the inventory, and puts it back
     * afterwards.
     */
    @Inject(method = "die", at = @At("HEAD"))
    private void keepInventoryOnDeath(class_1282 damageSource, CallbackInfo ci) {
        // Pre and Post must stay paired around die. A Pre without its matching Post would leave
        // the game rule changed after the death.
        PlayerExtensionKt.onKeepInventoryPre(cobbleBadges$self());
    }

    @Inject(method = "die", at = @At("RETURN"))
    private void restoreKeepInventoryOnDeath(class_1282 damageSource, CallbackInfo ci) {
        PlayerExtensionKt.onKeepInventoryPost(cobbleBadges$self());
    }

    /**
     * The respawned player is a new object: the inventory copy follows the old player's keep
     * inventory, and the badge data moves over with its effects applied again.
     */
    @Inject(method = "restoreFrom", at = @At("HEAD"))
    private void keepInventoryOnRespawn(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        // Pre and Post both take the old player, whose keep inventory decides the copy made inside
        // restoreFrom.
        PlayerExtensionKt.onKeepInventoryPre(oldPlayer);
    }

    @Inject(method = "restoreFrom", at = @At("RETURN"))
    private void copyBadgesOnRespawn(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        PlayerExtensionKt.onKeepInventoryPost(oldPlayer);
        PlayerCobbleBadgesData data = PlayerExtensionKt.getCobbleBadgesData(oldPlayer);
        // The data is set on the new player first, and updateEffects is given the new player, so
        // the effects land on the object that lives on.
        PlayerExtensionKt.setCobbleBadgesData(cobbleBadges$self(), data);
        data.updateEffects(cobbleBadges$self());
    }

    @Unique
    private class_3222 cobbleBadges$self() {
        // A mixin class cannot be cast straight to its target type. Going through Object satisfies
        // the compiler, and at runtime this is the class_3222.
        Object object = this;
        return (class_3222) object;
    }
}
