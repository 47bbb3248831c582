// Stand-in for Fabric Loader's FabricLoaderImpl: reads every fabric.mod.json on the classpath, orders the mods by "depends", runs entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Consumer;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private final Map<String, JsonObject> mods = new LinkedHashMap<>(); // dependencies before dependents

    private FabricLoaderImpl() {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject mod : readModJsons()) found.put(mod.get("id").getAsString(), mod);
        for (String id : found.keySet()) add(id, found, new HashSet<>());
    }

    private void add(String id, Map<String, JsonObject> found, Set<String> visiting) {
        JsonObject mod = found.get(id);
        // Missing dependencies are skipped silently and "depends" version ranges are ignored here;
        // Fabric Loader stops the launch on unmet dependencies.
        if (mod == null || mods.containsKey(id) || !visiting.add(id)) return;
        if (mod.has("depends")) for (String dep : mod.getAsJsonObject("depends").keySet()) add(dep, found, visiting);
        mods.put(id, mod);
    }

    /** Every fabric.mod.json visible to the context class loader, in classpath order. */
    public static List<JsonObject> readModJsons() {
        List<JsonObject> list = new ArrayList<>();
        try {
            Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    list.add(JsonParser.parseReader(r).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return list;
    }

    /**
     * Always CLIENT in this stub; Fabric Loader reports the side the game was actually launched
     * on.
     */
    @Override public EnvType getEnvironmentType() { return EnvType.CLIENT; }

    @Override public boolean isModLoaded(String id) { return mods.containsKey(id); }

    /** Calls every entrypoint named under {@code key}, mod by mod in dependency order. */
    public <T> void invokeEntrypoints(String key, Class<T> type, Consumer<? super T> invoker) {
        for (JsonObject mod : mods.values()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            JsonArray list = entrypoints == null ? null : entrypoints.getAsJsonArray(key);
            if (list == null) continue;
            for (JsonElement e : list) {
                // The "adapter" key is ignored here; Fabric Loader passes the value to that
                // language adapter.
                String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
                invoker.accept(type.cast(create(name)));
            }
        }
    }

    private static Object create(String className) {
        try {
            Class<?> c = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
            try {
                return c.getField("INSTANCE").get(null); // Kotlin object
            } catch (NoSuchFieldException e) {
                return c.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }
}
