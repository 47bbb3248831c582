// Stand-in for Minecraft 1.21.1 net.minecraft.class_2172 (CommandSource): suggestion helpers for command arguments.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    /** suggestMatching: candidates whose start (or a word after '_' / '.' / '/' / ':') matches what was typed */
    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String c : candidates) if (shouldSuggest(remaining, c.toLowerCase(Locale.ROOT))) builder.suggest(c);
        return builder.buildFuture();
    }

    /** suggestIdentifiers: full ids, or for "minecraft:" ids also the bare path */
    static CompletableFuture<Suggestions> method_9270(Iterable<class_2960> candidates, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        boolean full = remaining.indexOf(':') >= 0;
        for (class_2960 id : candidates) {
            if (full ? shouldSuggest(remaining, id.toString()) : shouldSuggest(remaining, id.method_12836())
                    || id.method_12836().equals("minecraft") && shouldSuggest(remaining, id.method_12832())) builder.suggest(id.toString());
        }
        return builder.buildFuture();
    }

    static boolean shouldSuggest(String remaining, String candidate) {
        for (int i = 0; !candidate.startsWith(remaining, i); i++) {
            int next = -1;
            for (char sep : new char[]{'_', '.', '/', ':'}) {
                int j = candidate.indexOf(sep, i);
                if (j >= 0 && (next < 0 || j < next)) next = j;
            }
            if (next < 0) return false;
            i = next;
        }
        return true;
    }
}
