/*
 * Lets a command take a point as an argument. parse reads an id and resolves it through Points,
 * and listSuggestions lists the ids Points.all holds when the player types. A command builds its
 * node with point() and, once run, fetches the value with getPoint under the same name. Unknown
 * ids end in ERROR_UNKNOWN.
 */
package fr.lorravex.cobblebadges.common.command.arguments

import com.mojang.brigadier.StringReader
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import fr.lorravex.cobblebadges.common.api.point.Point
import fr.lorravex.cobblebadges.common.api.point.Points
import net.minecraft.class_2172
import net.minecraft.class_2561
import net.minecraft.class_2960
import java.util.concurrent.CompletableFuture

class PointArgument : ArgumentType<Point> {

    companion object {
        /**
         * Each call gives a fresh, stateless instance.
         */
        fun point() = PointArgument()

        /**
         * Fetches the Point stored by parse under name, which must equal the node name chosen when
         * the command was built.
         */
        fun getPoint(context: CommandContext<*>, name: String): Point =
            context.getArgument(name, Point::class.java)

        /**
         * Builds the failure message from the key argument.cobblebadges.point.unknown, with the
         * rejected id passed in.
         */
        val ERROR_UNKNOWN = DynamicCommandExceptionType {
            class_2561.method_54159("argument.cobblebadges.point.unknown", it)
        }

        /**
         * Three sample ids, some written with a namespace and one without.
         */
        val EXAMPLES: Collection<String> = listOf("cobblebadges:water", "cobblebadges:capture", "shiny")
    }

    /**
     * Suggestions cover the id of every point that Points.all returns at the time of typing.
     */
    override fun <S : Any?> listSuggestions(
        context: CommandContext<S>,
        builder: SuggestionsBuilder
    ): CompletableFuture<Suggestions> =
        class_2172.method_9270(Points.all.map { it.id }, builder)

    /**
     * An id with no matching point gives the dispatcher's syntax error naming the id.
     */
    override fun parse(reader: StringReader): Point {
        // Reads the whole id from the input and advances the cursor; Points is consulted only
        // afterwards.
        val id = class_2960.method_12835(reader)
        // The reader's context attached here lets the error show the input up to where the id
        // ended.
        return Points.getById(id) ?: throw ERROR_UNKNOWN.createWithContext(reader, id)
    }

    override fun getExamples(): Collection<String> = EXAMPLES
}
