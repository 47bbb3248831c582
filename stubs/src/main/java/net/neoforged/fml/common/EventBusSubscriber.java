// Stand-in for NeoForge 21.1 net.neoforged.fml.common.EventBusSubscriber: a class whose static @SubscribeEvent methods the loader puts on the mod bus, on the given sides.
package net.neoforged.fml.common;

import java.lang.annotation.*;
import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
	/**
	 * Both members need a value in this stub, while NeoForge defaults value to both sides and bus
	 * to GAME, which this Bus lacks.
	 */
	Dist[] value();
	Bus bus();

	enum Bus { MOD }
}
