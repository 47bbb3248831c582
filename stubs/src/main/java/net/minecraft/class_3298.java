// Stand-in for Minecraft 1.21.1 net.minecraft.class_3298 (Resource): one file of a pack, opened on demand.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class class_3298 {
    private final Path path;

    public class_3298(Path path) { this.path = path; }

    /** getInputStream */
    public InputStream method_14482() throws IOException { return Files.newInputStream(path); }

    /** getReader (UTF-8) */
    public BufferedReader method_43039() throws IOException { return new BufferedReader(new InputStreamReader(method_14482(), StandardCharsets.UTF_8)); }
}
