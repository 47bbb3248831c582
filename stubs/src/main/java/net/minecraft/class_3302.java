// Stand-in for Minecraft 1.21.1 net.minecraft.class_3302 (ResourceReloader): a reload listener with a prepare and an apply stage (+ class_4045 Synchronizer).
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface class_3302 {
    /** reload */
    CompletableFuture<Void> method_25931(class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler, class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor);

    /** getName */
    default String method_22322() { return getClass().getSimpleName(); }

    /** Synchronizer: the barrier between the prepare and apply stages of all listeners */
    interface class_4045 {
        <T> CompletableFuture<T> whenPrepared(T preparedObject);
    }
}
