/*
 * Lets a command take a Cobblemon elemental type by name. Suggestions offer every registered type
 * name, and parsing turns one read string into the matching type. getElementalType then fetches
 * the parsed value back out of the command context under the argument's name.
 */
package fr.lorravex.cobblebadges.common.command.arguments

import com.cobblemon.mod.common.api.types.ElementalType
import com.cobblemon.mod.common.api.types.ElementalTypes
import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import net.minecraft.class_2172
import java.util.concurrent.CompletableFuture

class ElementalTypeArgument : ArgumentType<ElementalType> {
    override fun <S : Any?> listSuggestions(
        context: CommandContext<S>,
        builder: SuggestionsBuilder,
    ): CompletableFuture<Suggestions> =
        class_2172.method_9265(
            ElementalTypes.all().map { it.name },
            builder
        )

    override fun parse(reader: StringReader): ElementalType =
        ElementalTypes.getOrException(reader.readString())

    override fun getExamples(): Collection<String> = EXAMPLES

    companion object {
        val EXAMPLES: Collection<String> = listOf("water, fire, fairy")

        fun elementalType(): ElementalTypeArgument = ElementalTypeArgument()

        fun getElementalType(context: CommandContext<*>, name: String): ElementalType =
            context.getArgument(name, ElementalType::class.java)
    }
}
