// Stand-in for Minecraft 1.21.1 net.minecraft.class_4013 (SynchronousResourceReloader): a reloader doing all its work in the apply stage.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface class_4013 extends class_3302 {
    /** reload */
    void method_14491(class_3300 manager);

    @Override default CompletableFuture<Void> method_25931(class_3302.class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler, class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor) {
        return synchronizer.whenPrepared(this).thenRunAsync(() -> {
            applyProfiler.push("listener");
            method_14491(manager);
            applyProfiler.pop();
        }, applyExecutor);
    }
}
