/*
 * Lets a player fly when NeoForge's mayFly already allows it or getHasCreativeFlight returns true.
 */
package fr.lorravex.cobblebadges.neoforge.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import fr.lorravex.cobblebadges.common.utils.extensions.PlayerExtensionKt;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.extensions.IPlayerExtension;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(IPlayerExtension.class)
public interface IPlayerExtensionMixin {
    /**
     * remap is off because mayFly is a NeoForge method, not a mapped Minecraft one.
     */
    @ModifyReturnValue(method = "mayFly", at = @At(value = "RETURN"), remap = false)
    private boolean applyBadgeFlight(boolean original) {
        // The cast holds because Player implements IPlayerExtension; a true original result skips
        // the extension call.
        return original || PlayerExtensionKt.getHasCreativeFlight((Player) this);
    }
}
