// Stand-in for NeoForge 21.1 net.neoforged.bus.api.SubscribeEvent: marks an event listener method.
package net.neoforged.bus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {}
