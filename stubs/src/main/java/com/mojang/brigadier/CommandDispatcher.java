// Stand-in for Mojang Brigadier com.mojang.brigadier.CommandDispatcher: registers command trees, parses, executes and completes lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.exceptions.BuiltInExceptionProvider;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

    /** Runs the parsed command; unparsed input, a missing command or a single parse error become syntax errors. */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        ImmutableStringReader reader = parse.getReader();
        BuiltInExceptionProvider errors = CommandSyntaxException.BUILT_IN_EXCEPTIONS;
        if (reader.canRead()) {
            if (parse.getExceptions().size() == 1) throw parse.getExceptions().values().iterator().next();
            throw (parse.getContext().getRange().isEmpty() ? errors.dispatcherUnknownCommand() : errors.dispatcherUnknownArgument()).createWithContext(reader);
        }
        CommandContext<S> context = parse.getContext().build(reader.getString());
        if (context.getCommand() == null) throw errors.dispatcherUnknownCommand().createWithContext(reader);
        // Runs only this one command and returns its value. Brigadier's dispatcher also follows
        // redirects and forks and reports to a result consumer, which this stub never does.
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String command, S source) { return parse(new StringReader(command), source); }

    public ParseResults<S> parse(StringReader command, S source) {
        return parseNodes(root, command, new CommandContextBuilder<>(source, command.getCursor()));
    }

    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContextBuilder<S> contextSoFar) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(contextSoFar.getSource())) continue;
            CommandContextBuilder<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(original);
            try {
                try {
                    child.parse(reader, context);
                } catch (RuntimeException e) {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherParseException().createWithContext(reader, e.getMessage());
                }
                if (reader.canRead() && reader.peek() != ' ') {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            context.withCommand(child.getCommand());
            // Two more characters are always required here: the separator and one more. Brigadier
            // requires only one after a redirecting node, which this stub does not check for.
            if (reader.canRead(2)) {
                reader.skip();
                potentials.add(parseNodes(child, reader, context));
            } else {
                potentials.add(new ParseResults<>(context, reader, Map.of()));
            }
        }
        if (potentials.isEmpty()) return new ParseResults<>(contextSoFar, original, errors);
        // best: whole line consumed, then no errors, then the furthest cursor
        potentials.sort(Comparator.comparing((ParseResults<S> p) -> p.getReader().canRead())
                .thenComparing(p -> !p.getExceptions().isEmpty())
                .thenComparingInt(p -> -p.getReader().getCursor()));
        // Brigadier's own sort stops after the first two rules and keeps the first-parsed result
        // on a tie. The furthest-cursor tiebreak exists only in this stub.
        return potentials.get(0);
    }

    /** Completions at the end of the parsed line, from the children (usable by the source) of the node before the word being typed. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        CommandContextBuilder<S> builder = parse.getContext();
        String input = parse.getReader().getString();
        List<ParsedCommandNode<S>> nodes = builder.getNodes();
        CommandNode<S> parent = root;
        int start = builder.getRange().getStart();
        if (!nodes.isEmpty()) {
            ParsedCommandNode<S> last = nodes.get(nodes.size() - 1);
            if (last.getRange().getEnd() < input.length()) {
                parent = last.getNode();
                start = last.getRange().getEnd() + 1;
            } else {
                if (nodes.size() > 1) parent = nodes.get(nodes.size() - 2).getNode();
                start = last.getRange().getStart();
            }
        }
        CommandContext<S> context = builder.build(input);
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(builder.getSource())) continue;
            try {
                futures.add(child.listSuggestions(context, new SuggestionsBuilder(input, start)));
            } catch (CommandSyntaxException ignored) {
                // a node that cannot suggest here adds nothing
            }
        }
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture[0]))
                .thenApply(v -> Suggestions.merge(input, futures.stream().map(CompletableFuture::join).toList()));
    }
}
