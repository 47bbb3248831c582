package fr.lorravex.cobblebadges.mixin;

import fr.lorravex.cobblebadges.common.utils.extensions.PlayerExtensionKt;

import net.minecraft.class_2842;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public abstract class ServerGamePacketListenerMixin {
    @Shadow
    public class_3222 field_14140;

    /**
     * Creative flight lets the player start and stop flying without allowFlying, which stays off
     * so that removing the badge effect can end the flight.
     */
    @Inject(method = "handlePlayerAbilities", at = @At("HEAD"), cancellable = true)
    private void allowBadgeFlight(class_2842 packet, CallbackInfo ci) {
        // Without creative flight the packet goes to the original handler unchanged.
        if (PlayerExtensionKt.getHasCreativeFlight(field_14140)) {
            // The flying flag follows the packet as sent. Cancelling stops the original handler
            // from tying it back to allowFlying.
            field_14140.method_31549().field_7479 = packet.method_12346();
            ci.cancel();
        }
    }
}
