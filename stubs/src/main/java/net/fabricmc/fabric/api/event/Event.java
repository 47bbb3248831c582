// Stand-in for Fabric API net.fabricmc.fabric.api.event.Event: listeners kept in an array, one invoker built over them.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Function;

public final class Event<T> {
    private final Function<T[], T> invokerFactory;
    private T[] handlers;
    private volatile T invoker;

    @SuppressWarnings("unchecked")
    Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.invokerFactory = invokerFactory;
        this.handlers = (T[]) Array.newInstance(type, 0);
        this.invoker = invokerFactory.apply(handlers);
    }

    public T invoker() { return invoker; }

    /**
     * Listeners run in registration order; Fabric's event phases are absent here.
     */
    public synchronized void register(T listener) {
        handlers = Arrays.copyOf(handlers, handlers.length + 1);
        handlers[handlers.length - 1] = Objects.requireNonNull(listener, "listener");
        invoker = invokerFactory.apply(handlers);
    }
}
