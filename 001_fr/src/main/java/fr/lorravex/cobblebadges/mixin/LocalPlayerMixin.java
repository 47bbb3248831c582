package fr.lorravex.cobblebadges.mixin;

import fr.lorravex.cobblebadges.common.utils.extensions.PlayerExtensionKt;

import net.minecraft.class_1656;
import net.minecraft.class_746;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_746.class)
public abstract class LocalPlayerMixin {
    /**
     * The client starts flying on a double jump only when its abilities allow flying. Creative
     * flight leaves allowFlying off, so the player's synced creative-flight effects let the check
     * pass while one of them is on.
     */
    @Redirect(method = "aiStep", at = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/player/Abilities;mayfly:Z", opcode = Opcodes.GETFIELD))
    private boolean allowBadgeFlight(class_1656 abilities) {
        // Only this read of mayfly inside aiStep changes; field_7478 itself is never written here,
        // so nothing stays on once the effects end.
        return abilities.field_7478 || PlayerExtensionKt.getHasCreativeFlight((class_746) (Object) this);
    }
}
