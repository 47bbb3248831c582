/*
 * Makes canEntityWalkOnPowderSnow return true for a player whose getCanWalkOnPowderSnow is true;
 * otherwise the original check decides, so this only adds walking and never removes it.
 */
package fr.lorravex.cobblebadges.mixin;

import fr.lorravex.cobblebadges.common.utils.extensions.PlayerExtensionKt;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_5635;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5635.class)
public abstract class PowderSnowBlockMixin {
    @Inject(method = "canEntityWalkOnPowderSnow", at = @At("HEAD"), cancellable = true)
    private static void walkOnPowderSnow(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        if (entity instanceof class_1657 player && PlayerExtensionKt.getCanWalkOnPowderSnow(player)) {
            // Setting the return value in a cancellable injection skips the rest of the method.
            cir.setReturnValue(true);
        }
    }
}
