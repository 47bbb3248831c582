// Stand-in for Mojang Brigadier com.mojang.brigadier.tree.LiteralCommandNode: a fixed keyword of a command.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) { super(command, requirement); this.literal = literal; }

    @Override public String getName() { return literal; }

    /** Consumes the keyword; the dispatcher only tries a literal whose name is the next word (see getRelevantNodes). */
    @Override public void parse(StringReader reader, CommandContextBuilder<S> contextBuilder) {
        int start = reader.getCursor();
        // The cursor jumps by the literal's length without checking the text or that a space or
        // the end follows, unlike Brigadier, which throws then.
        reader.setCursor(start + literal.length());
        contextBuilder.withNode(this, StringRange.between(start, reader.getCursor()));
    }

    @Override public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        return literal.toLowerCase(Locale.ROOT).startsWith(builder.getRemainingLowerCase()) ? builder.suggest(literal).buildFuture() : Suggestions.empty();
    }
}
