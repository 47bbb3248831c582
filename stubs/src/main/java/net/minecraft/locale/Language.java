// Stand-in for Minecraft 1.21.1 (Mojang names) net.minecraft.locale.Language: en_us translations read from assets/<namespace>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * Reads only en_us files and merges every copy found, later keys overwriting earlier ones.
 */
public final class Language {
	private static final Map<String, String> STORAGE = new HashMap<>();

	public static void load(String namespace) throws IOException {
		for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json")))
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> STORAGE.put(e.getKey(), e.getValue().getAsString()));
			}
	}

	public static String getOrDefault(String key) { return STORAGE.getOrDefault(key, key); }
}
