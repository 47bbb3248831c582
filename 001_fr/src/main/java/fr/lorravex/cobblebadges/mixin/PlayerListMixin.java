/*
 * Keeps one PlayerProgressManager per player UUID inside class_3324 and ties it into the list's
 * save, remove and reload steps. cobbleBadges$getBadgesProgress is the only place entries are
 * added. save writes an existing manager, remove drops it and stops its listeners, and
 * reloadResources reloads all managers before rechecking each listed player's badge data.
 */
package fr.lorravex.cobblebadges.mixin;

import com.google.common.collect.Maps;

import fr.lorravex.cobblebadges.common.api.PlayerProgressManager;
import fr.lorravex.cobblebadges.common.server.CobbleBadgesPlayerList;
import fr.lorravex.cobblebadges.common.utils.CobbleBadgesLevelResources;
import fr.lorravex.cobblebadges.common.utils.extensions.PlayerExtensionKt;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public class PlayerListMixin implements CobbleBadgesPlayerList {
    /**
     * Keyed by player UUID. A player has an entry only after cobbleBadges$getBadgesProgress has
     * been called for them.
     */
    @Unique
    private final Map<UUID, PlayerProgressManager> cobbleBadges$badges = Maps.newHashMap();
    @Shadow
    @Final
    private MinecraftServer field_14360;
    @Shadow
    @Final
    private List<class_3222> field_14351;

    /**
     * Runs after the target save returns. Players with no manager yet are skipped, so nothing is
     * written for them.
     */
    @Inject(method = "save", at = @At(value = "RETURN"))
    public void save(class_3222 serverPlayer, CallbackInfo ci) {
        var badgesProgress = cobbleBadges$badges.get(serverPlayer.method_5667());
        if (badgesProgress != null) {
            badgesProgress.save();
        }
    }

    /**
     * Runs just before the second Map.remove call inside the target remove method, since ordinal 1
     * counts from zero.
     */
    @Inject(method = "remove", at = @At(value = "INVOKE", target = "Ljava/util/Map;remove(Ljava/lang/Object;)Ljava/lang/Object;", ordinal = 1))
    public void remove(class_3222 serverPlayer, CallbackInfo ci) {
        var badgesProgress = cobbleBadges$badges.remove(serverPlayer.method_5667());
        // The leaving player's listeners are dropped from the triggers with the manager.
        if (badgesProgress != null) {
            badgesProgress.stopListening();
        }
    }

    @Inject(method = "reloadResources", at = @At(value = "RETURN"))
    public void reloadResources(CallbackInfo ci) {
        for (PlayerProgressManager badgesProgress : cobbleBadges$badges.values()) {
            badgesProgress.reload();
        }
        // Reached only after every manager has reloaded, and runs once for each player in
        // field_14351.
        for (class_3222 player : field_14351) {
            PlayerExtensionKt.getCobbleBadgesData(player).checkData(player);
        }
    }

    @Override
    @Unique
    @NotNull
    public PlayerProgressManager cobbleBadges$getBadgesProgress(@NotNull class_3222 player) {
        var uuid = player.method_5667();
        var badgesProgress = cobbleBadges$badges.get(uuid);
        if (badgesProgress == null) {
            // Example: UUID u gives the file u.json inside the PLAYER_BADGE_PROGRESS_DIR directory
            // from field_14360.method_27050.
            var path = field_14360.method_27050(CobbleBadgesLevelResources.PLAYER_BADGE_PROGRESS_DIR)
                    .resolve(uuid + ".json");
            badgesProgress = new PlayerProgressManager(cobbleBadges$self(), player, path);
            cobbleBadges$badges.put(uuid, badgesProgress);
        }
        // Runs on cache hits too, so a stored manager is bound to the player object passed in this
        // call rather than the one it was built with.
        badgesProgress.setPlayer(player);
        return badgesProgress;
    }

    @Unique
    private class_3324 cobbleBadges$self() {
        // Going through Object lets the compiler accept the cast. Once the mixin is applied this
        // code runs inside class_3324, so the cast holds.
        Object object = this;
        return (class_3324) object;
    }
}
