package fr.lorravex.cobblebadges.common

import com.cobblemon.mod.common.Environment
import com.cobblemon.mod.common.NetworkManager
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.serialization.Codec
import kotlin.reflect.KClass
import net.minecraft.class_1928
import net.minecraft.class_2314
import net.minecraft.class_2378
import net.minecraft.class_2941
import net.minecraft.class_2960
import net.minecraft.class_3264
import net.minecraft.class_3302
import net.minecraft.class_5321

/**
 * Platform hooks that CobbleBadges calls into. Each loader supplies one instance, handed to
 * CobbleBadges.preInit.
 */
interface CobbleBadgesImplementation {
    /**
     * Returns the current [Environment].
     *
     * @return The current [Environment]
     */
    fun environment(): Environment

    /**
     * Checks if a mod is installed on the current platform.
     *
     * @param id The ID of the mod to check
     * @return True if the mod is installed, false otherwise
     */
    fun isModInstalled(id: String): Boolean

    /**
     * Retrieves the [NetworkManager]. Each platform defines its own [NetworkManager].
     *
     * @return The [NetworkManager]
     */
    val networkManager: NetworkManager

    /**
     * Called from preInit before badge effects, criteria triggers and mob effects are registered.
     */
    fun registerAttributes()

    /**
     * Registers all CobbleBadges badge effects on the platform implementation.
     */
    fun registerBadgeEffects()

    /**
     * Registers all CobbleBadges criteria triggers on the platform implementation.
     */
    fun registerCriteriaTriggers()

    /**
     * Registers all CobbleBadges mob effects on the platform implementation.
     */
    fun registerMobEffects()

    /**
     * Registers a dynamic registry on the platform implementation.
     *
     * @param resourceKey The registry key to register
     * @param elementCodec The [Codec] of elements to serialize
     * @param networkCodec The [Codec] of elements to sync with the client
     */
    fun <T> registerDynamicRegistry(
        resourceKey: class_5321<class_2378<T>>,
        elementCodec: Codec<T>,
        networkCodec: Codec<T>
    )

    /**
     * Registers a single entity data serializer under the given id. preInit calls this once for
     * each of its seven serializers.
     */
    fun <T : Any> registerEntityDataSerializer(id: class_2960, serializer: class_2941<T>)

    /**
     * Registers a registry on the platform implementation.
     *
     * @param resourceKey The registry key to register
     * @return The registry that you can register instances from this one
     */
    fun <T : Any> registerRegistry(resourceKey: class_5321<class_2378<T>>): class_2378<T>

    /**
     * Registers a reload listener to be reloaded when the specified resources are reloaded.
     */
    fun registerResourceReloader(
        identifier: class_2960,
        reloader: class_3302,
        type: class_3264,
        dependencies: Collection<class_2960>
    )


    /**
     * Binds a command argument type to its location, its Kotlin class and the serializer that
     * builds instances of it.
     */
    fun <A : ArgumentType<*>, T : class_2314.class_7217<A>> registerCommandArgument(
        location: class_2960, argumentClass: KClass<A>, serializer: class_2314<A, T>
    )

    /**
     * Registers a game rule under the given name and category and returns the handle to that rule.
     */
    fun <T : class_1928.class_4315<T>> registerGameRule(
        name: String,
        category: class_1928.class_5198,
        type: class_1928.class_4314<T>
    ): class_1928.class_4313<T>
}
