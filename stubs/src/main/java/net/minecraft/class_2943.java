// Stand-in for Minecraft 1.21.1 net.minecraft.class_2943 (TrackedDataHandlerRegistry): numbered list of tracked-data handlers (ids travel on the wire).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_2943 {
    /**
     * Starts empty, unlike the game's registry, which registers the vanilla handlers itself.
     */
    private static final List<class_2941<?>> HANDLERS = new ArrayList<>();

    /** register */
    public static synchronized void method_12720(class_2941<?> handler) { HANDLERS.add(handler); }

    public static synchronized int getId(class_2941<?> handler) { return HANDLERS.indexOf(handler); }

    public static synchronized class_2941<?> get(int id) { return id >= 0 && id < HANDLERS.size() ? HANDLERS.get(id) : null; }
}
