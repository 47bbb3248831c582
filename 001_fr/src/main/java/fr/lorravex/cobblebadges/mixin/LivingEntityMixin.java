/*
 * Injects at the start of canBeAffected on class_1309. For a player with an entry in
 * mobEffectImmunities that matches the effect's method_5579 value, the method returns false and
 * the effect is refused. For other entities or effects, the original check runs.
 */
package fr.lorravex.cobblebadges.mixin;

import fr.lorravex.cobblebadges.common.utils.extensions.PlayerExtensionKt;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    /**
     * A player immune to a mob effect can no longer be given it.
     */
    @Inject(method = "canBeAffected", at = @At("HEAD"), cancellable = true)
    private void mobEffectImmunity(class_1293 effect, CallbackInfoReturnable<Boolean> cir) {
        // Going through Object lets the mixin instance be tested against class_1657, which the
        // mixin class does not extend.
        Object self = this;
        if (self instanceof class_1657 player && PlayerExtensionKt.getMobEffectImmunities(player).stream()
                .anyMatch(immunity -> immunity.method_55838(effect.method_5579()))) {
            cir.setReturnValue(false);
        }
    }
}
