// Stand-in for Minecraft 1.21.1 net.minecraft.class_174 (Criteria): a few vanilla triggers (player-only conditions), registered in class_7923.field_47496.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

public final class class_174 {
    /** fired every tick for every player */
    public static final PlayerCriterion TICK = register("tick");
    /** fired when an item enters a player's inventory */
    public static final PlayerCriterion INVENTORY_CHANGED = register("inventory_changed");
    /** fired when a player's status effects change */
    public static final PlayerCriterion EFFECTS_CHANGED = register("effects_changed");
    /** fired when a player takes damage */
    public static final PlayerCriterion ENTITY_HURT_PLAYER = register("entity_hurt_player");
    /** fired when a player damages an entity */
    public static final PlayerCriterion PLAYER_HURT_ENTITY = register("player_hurt_entity");

    private static PlayerCriterion register(String id) {
        return class_2378.method_10230(class_7923.field_47496, class_2960.ofVanilla(id), new PlayerCriterion());
    }

    /** A trigger whose conditions only hold the optional "player" predicate. */
    public static final class PlayerCriterion extends class_4558<PlayerCriterion.Conditions> {
        /**
         * Every condition set passes here; the real inventory_changed and hurt triggers also test
         * items or damage.
         */
        public void trigger(class_3222 player) { method_22510(player, c -> true); }

        @Override public Codec<Conditions> getConditionsCodec() { return Conditions.CODEC; }

        public record Conditions(Optional<class_5258> comp_2029) implements class_4558.class_8788 {
            static final Codec<Conditions> CODEC = class_5258.field_47234.optionalFieldOf("player").xmap(Conditions::new, Conditions::comp_2029).codec();
        }
    }
}
