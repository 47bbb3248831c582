/*
 * Lets a command take a badge as an argument. parse reads an id and looks it up in Badges, and
 * listSuggestions offers every id Badges.all holds at typing time. The companion supplies the
 * factory, the typed getter and the error type. A command builds its node with badge() and, when
 * run, reads the value back with getBadge under the same node name.
 */
package fr.lorravex.cobblebadges.common.command.arguments

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import fr.lorravex.cobblebadges.common.api.badge.Badge
import fr.lorravex.cobblebadges.common.api.badge.Badges
import net.minecraft.class_2172
import net.minecraft.class_2561
import net.minecraft.class_2960
import java.util.concurrent.CompletableFuture

class BadgeArgument : ArgumentType<Badge> {

    companion object {
        /**
         * Returns a new instance on each call; the type holds no state, so any instance parses
         * alike.
         */
        fun badge() = BadgeArgument()

        /**
         * Returns the Badge that parse produced for the node registered under name, so name must
         * match the one used when building the command.
         */
        fun getBadge(context: CommandContext<*>, name: String): Badge =
            context.getArgument(name, Badge::class.java)

        /**
         * Turns the rejected id into the error message keyed by
         * argument.cobblebadges.badge.unknown.
         */
        val ERROR_UNKNOWN = DynamicCommandExceptionType {
            class_2561.method_54159("argument.cobblebadges.badge.unknown", it)
        }

        val EXAMPLES: Collection<String> = listOf("cobblebadges:water, cobblebadges:fire, fairy")
    }

    /**
     * Suggestions cover the id of every badge that Badges.all returns at the time of typing.
     */
    override fun <S : Any?> listSuggestions(
        context: CommandContext<S>,
        builder: SuggestionsBuilder
    ): CompletableFuture<Suggestions> =
        class_2172.method_9270(Badges.all.map { it.id }, builder)

    /**
     * An id with no matching badge gives the dispatcher's syntax error naming the id.
     */
    override fun parse(reader: StringReader): Badge {
        // Consumes the id text and moves the reader's cursor past it before any lookup happens.
        val id = class_2960.method_12835(reader)
        // createWithContext keeps the reader's input and cursor, so the error can point at where
        // reading stopped.
        return Badges.getById(id) ?: throw ERROR_UNKNOWN.createWithContext(reader, id)
    }

    override fun getExamples(): Collection<String> = EXAMPLES
}
