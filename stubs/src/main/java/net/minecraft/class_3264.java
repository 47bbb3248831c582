// Stand-in for Minecraft 1.21.1 net.minecraft.class_3264 (ResourceType): client assets or server data.
package net.minecraft;

public enum class_3264 {
    /** CLIENT_RESOURCES */
    field_14188("assets"),
    /** SERVER_DATA */
    field_14190("data");

    private final String directory;

    class_3264(String directory) { this.directory = directory; }

    public String getDirectory() { return directory; }
}
