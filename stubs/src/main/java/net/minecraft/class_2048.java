// Stand-in for Minecraft 1.21.1 net.minecraft.class_2048 (EntityPredicate): tests an entity's type and active effects; builds advancement loot contexts.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.Optional;

/** JSON: {"type": entity type id?, "effects": {effect id: {}}?} */
public record class_2048(Optional<class_1299<?>> type, Map<class_6880<class_1291>, Boolean> effects) {
    public static final Codec<class_2048> CODEC = RecordCodecBuilder.create(i -> i.group(
            class_7923.field_41177.method_39673().optionalFieldOf("type").forGetter(class_2048::type),
            Codec.unboundedMap(class_1291.field_51933, Codec.unit(Boolean.TRUE)).optionalFieldOf("effects", Map.of()).forGetter(class_2048::effects)
    ).apply(i, class_2048::new));

    /** createAdvancementEntityLootContext */
    public static class_47 method_27802(class_3222 player, class_1297 entity) { return new class_47(player.method_37908(), entity); }

    public boolean test(class_1297 entity) {
        if (entity == null || type.isPresent() && type.get() != entity.getType()) return false;
        // Only checks that each effect is active; Minecraft also tests each entry's amplifier,
        // duration and flags.
        return effects.keySet().stream().allMatch(e -> entity instanceof class_1309 l && l.method_6059(e));
    }
}
