// Stand-in for Minecraft 1.21.1 net.minecraft.class_2477 (Language): en_us translations from every assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations;

    private class_2477(Map<String, String> translations) { this.translations = translations; }

    public static synchronized class_2477 getInstance() {
        if (instance == null) instance = new class_2477(load());
        return instance;
    }

    public String get(String key) { return get(key, key); }

    public String get(String key, String fallback) { return translations.getOrDefault(key, fallback); }

    public boolean hasTranslation(String key) { return translations.containsKey(key); }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        try {
            Enumeration<URL> roots = class_2477.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("jar")) {
                    JarURLConnection c = (JarURLConnection) url.openConnection();
                    c.setUseCaches(false);
                    try (JarFile jar = c.getJarFile()) {
                        for (JarEntry e : java.util.Collections.list(jar.entries()))
                            if (e.getName().matches("assets/[^/]+/lang/en_us\\.json")) read(jar.getInputStream(e), map);
                    }
                } else {
                    try (Stream<Path> dirs = Files.list(Path.of(url.toURI()))) {
                        for (Path p : dirs.map(d -> d.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList())
                            read(Files.newInputStream(p), map);
                    }
                }
            }
        } catch (Exception e) {
            // Any read or parse failure aborts the whole load with this exception, whereas
            // vanilla's Language logs the file it cannot read and keeps the other translations.
            throw new IllegalStateException("Cannot load the en_us translations", e);
        }
        return map;
    }

    private static void read(InputStream in, Map<String, String> map) throws java.io.IOException {
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // Values are stored exactly as written, whereas vanilla's loader rewrites %d and %f
            // style specifiers (with an optional index and precision) to %s, so such a value keeps
            // its %d here.
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet())
                map.put(e.getKey(), e.getValue().getAsString());
        }
    }
}
