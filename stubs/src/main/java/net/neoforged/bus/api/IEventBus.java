// Stand-in for NeoForge 21.1 net.neoforged.bus.api.IEventBus: listeners by event type; register() takes a class's static @SubscribeEvent methods.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
	<T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);
	void register(Object target);
	void post(Event event);
}
