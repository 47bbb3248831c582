// Stand-in for NeoForge 21.1 net.neoforged.bus.EventBus: the IEventBus implementation; post() calls every listener of the event's type, in order.
package net.neoforged.bus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.neoforged.bus.api.*;

public class EventBus implements IEventBus {
	private final List<Map.Entry<Class<?>, Consumer<Object>>> listeners = new ArrayList<>();

	@Override public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
		listeners.add(Map.entry(eventType, e -> listener.accept(eventType.cast(e))));
	}

	@Override public void register(Object target) {
		// This stub takes only a Class and its static methods, while NeoForge also takes an object
		// and its instance methods.
		for (Method m : ((Class<?>) target).getMethods())
			if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()))
				listeners.add(Map.entry(m.getParameterTypes()[0], e -> {
					try {
						m.invoke(null, e);
					} catch (InvocationTargetException x) {
						throw new IllegalStateException("Listener " + m + " failed", x.getCause());
					} catch (IllegalAccessException x) {
						throw new IllegalStateException(x);
					}
				}));
	}

	@Override public void post(Event event) {
		for (Map.Entry<Class<?>, Consumer<Object>> l : listeners) if (l.getKey().isInstance(event)) l.getValue().accept(event);
	}
}
