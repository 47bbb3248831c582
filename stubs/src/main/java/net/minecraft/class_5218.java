// Stand-in for Minecraft 1.21.1 net.minecraft.class_5218 (WorldSavePath): a path relative to the world folder.
package net.minecraft;

public final class class_5218 {
    /** PLAYERDATA */
    public static final class_5218 field_24182 = new class_5218("playerdata");
    public static final class_5218 DATAPACKS = new class_5218("datapacks");
    private final String relativePath;

    public class_5218(String relativePath) { this.relativePath = relativePath; }

    /** getRelativePath */
    public String method_27423() { return relativePath; }
}
