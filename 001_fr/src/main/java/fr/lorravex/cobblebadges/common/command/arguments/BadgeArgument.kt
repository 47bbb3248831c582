package fr.lorravex.cobblebadges.common.command.arguments

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.api.badge.Badges
import net.minecraft.class_2172
import net.minecraft.class_2960
import java.util.concurrent.CompletableFuture

class BadgeArgument : ArgumentType<Badge> {

    companion object {
        fun badge() = BadgeArgument()

        /**
         * name must match the name the argument was registered under in the command tree, or
         * getArgument throws.
         */
        fun getBadge(context: CommandContext<*>, name: String): Badge =
            context.getArgument(name, Badge::class.java)

        val EXAMPLES: Collection<String> = listOf("cobblebadges:water, cobblebadges:fire, fairy")
    }

    /**
     * Suggestions cover the id of every badge that Badges.getAll() returns at the time of typing.
     */
    override fun <S : Any?> listSuggestions(
        context: CommandContext<S>,
        builder: SuggestionsBuilder
    ): CompletableFuture<Suggestions> =
        class_2172.method_9270(Badges.getAll().map { it.id }, builder)

    /**
     * An id with no matching badge makes the second !! throw a NullPointerException, not a
     * Brigadier syntax error.
     */
    override fun parse(reader: StringReader): Badge =
        Badges.getById(class_2960.method_12835(reader)!!)!!

    override fun getExamples(): Collection<String> = EXAMPLES
}
