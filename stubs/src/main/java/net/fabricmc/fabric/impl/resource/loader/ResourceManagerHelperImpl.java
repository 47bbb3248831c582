// Stand-in for Fabric API's ResourceManagerHelperImpl: keeps the registered listeners and appends them, dependency-sorted, to a reload's listener list.
package net.fabricmc.fabric.impl.resource.loader;

import java.util.*;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3302;

public final class ResourceManagerHelperImpl implements ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelperImpl> HELPERS = new HashMap<>();
    private final Map<class_2960, IdentifiableResourceReloadListener> listeners = new LinkedHashMap<>();

    public static synchronized ResourceManagerHelperImpl get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelperImpl());
    }

    @Override
    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        // A second listener with the same id throws here; Fabric API logs a warning and ignores
        // it.
        if (listeners.putIfAbsent(listener.getFabricId(), listener) != null) {
            throw new IllegalStateException("Tried to register resource reload listener " + listener.getFabricId() + " twice!");
        }
    }

    /**
     * Appends the listeners registered for {@code type} to {@code reloaders}, each after the listeners it depends on.
     * Dependencies on ids that no registered listener has (vanilla ones) count as met.
     */
    public static void sort(class_3264 type, List<class_3302> reloaders) {
        Map<class_2960, IdentifiableResourceReloadListener> pending = new LinkedHashMap<>(get(type).listeners);
        while (!pending.isEmpty()) {
            boolean added = false;
            for (Iterator<IdentifiableResourceReloadListener> it = pending.values().iterator(); it.hasNext(); ) {
                IdentifiableResourceReloadListener listener = it.next();
                if (listener.getFabricDependencies().stream().noneMatch(pending::containsKey)) {
                    reloaders.add(listener);
                    it.remove();
                    added = true;
                }
            }
            if (!added) throw new IllegalStateException("Could not resolve reload listener dependencies: " + pending.keySet());
        }
    }
}
