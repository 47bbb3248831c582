// Stand-in for Minecraft 1.21.1 net.minecraft.class_5258 (LootContextPredicate): a list of loot conditions; supports {"condition": "minecraft:entity_properties", "predicate": {...}} on the "this" entity.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

public record class_5258(List<class_2048> conditions) {
    private static final Codec<String> TYPE = Codec.STRING.comapFlatMap(c -> c.equals("minecraft:entity_properties") || c.equals("entity_properties")
            ? DataResult.success(c) : DataResult.error(() -> "Unsupported loot condition " + c + " (only minecraft:entity_properties)"), c -> c);
    private static final Codec<class_2048> CONDITION = RecordCodecBuilder.create(i -> i.group(
            TYPE.fieldOf("condition").forGetter(p -> "minecraft:entity_properties"),
            class_2048.CODEC.fieldOf("predicate").forGetter(p -> p)
    ).apply(i, (c, p) -> p));
    /** CODEC */
    public static final Codec<class_5258> field_47234 = CONDITION.listOf().xmap(class_5258::new, class_5258::conditions);

    /** test: every condition holds for the context's entity */
    public boolean method_27806(class_47 context) { return conditions.stream().allMatch(p -> p.test(context.thisEntity())); }
}
