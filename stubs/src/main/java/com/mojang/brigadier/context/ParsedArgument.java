// Stand-in for Mojang Brigadier com.mojang.brigadier.context.ParsedArgument: an argument value with its input span.
package com.mojang.brigadier.context;

public class ParsedArgument<S, T> {
    private final StringRange range;
    private final T result;

    public ParsedArgument(int start, int end, T result) { range = StringRange.between(start, end); this.result = result; }

    public StringRange getRange() { return range; }

    public T getResult() { return result; }
}
