// Stand-in for Mojang Brigadier com.mojang.brigadier.suggestion.Suggestions: a sorted set of completions over one input span.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(StringRange.at(0), List.of());
    private final StringRange range;
    private final List<Suggestion> suggestions;

    public Suggestions(StringRange range, List<Suggestion> suggestions) { this.range = range; this.suggestions = suggestions; }

    public StringRange getRange() { return range; }

    public List<Suggestion> getList() { return suggestions; }

    public boolean isEmpty() { return suggestions.isEmpty(); }

    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(EMPTY); }

    public static Suggestions merge(String command, Collection<Suggestions> input) {
        List<Suggestion> all = new ArrayList<>();
        for (Suggestions s : input) all.addAll(s.suggestions);
        return create(command, all);
    }

    /** Widens every suggestion to the span covering all of them, drops duplicate texts, sorts case-insensitively. */
    public static Suggestions create(String command, Collection<Suggestion> suggestions) {
        if (suggestions.isEmpty()) return EMPTY;
        int start = Integer.MAX_VALUE, end = Integer.MIN_VALUE;
        for (Suggestion s : suggestions) {
            start = Math.min(start, s.getRange().getStart());
            end = Math.max(end, s.getRange().getEnd());
        }
        StringRange range = StringRange.between(start, end);
        Map<String, Suggestion> unique = new LinkedHashMap<>();
        for (Suggestion s : suggestions) {
            Suggestion e = s.expand(command, range);
            unique.putIfAbsent(e.getText(), e);
        }
        List<Suggestion> list = new ArrayList<>(unique.values());
        list.sort((a, b) -> a.getText().compareToIgnoreCase(b.getText()));
        return new Suggestions(range, list);
    }
}
