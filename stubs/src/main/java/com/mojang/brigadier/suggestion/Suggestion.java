// Stand-in for Mojang Brigadier com.mojang.brigadier.suggestion.Suggestion: one completion text replacing an input span.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

public class Suggestion {
    private final StringRange range;
    private final String text;

    public Suggestion(StringRange range, String text) { this.range = range; this.text = text; }

    public StringRange getRange() { return range; }

    public String getText() { return text; }

    /** The same completion widened to a larger span of {@code command}, copying the input around it. */
    public Suggestion expand(String command, StringRange range) {
        if (range.getStart() == this.range.getStart() && range.getEnd() == this.range.getEnd()) return this;
        return new Suggestion(range, command.substring(range.getStart(), this.range.getStart()) + text + command.substring(this.range.getEnd(), range.getEnd()));
    }
}
