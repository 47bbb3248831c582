// Stand-in for NeoForge 21.1 net.neoforged.fml.common.Mod: marks a mod's main class, constructed by the loader with the mod event bus.
package net.neoforged.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
	String value();
}
