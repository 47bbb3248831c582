// Stand-in for Mojang Brigadier com.mojang.brigadier.ImmutableStringReader: read-only view of a StringReader.
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();

    int getCursor();

    boolean canRead();
}
