package fr.lorravex.cobblebadges.common.data

import com.cobblemon.mod.common.Environment
import com.cobblemon.mod.common.api.data.DataProvider
import com.cobblemon.mod.common.api.data.DataRegistry
import com.cobblemon.mod.common.platform.events.PlatformEvents
import com.cobblemon.mod.common.platform.events.ServerPlayerEvent
import com.cobblemon.mod.common.util.server

import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.api.badge.Badges
import fr.lorravex.cobblebadges.common.api.point.Points
import fr.lorravex.cobblebadges.common.api.tier.Tiers
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource

import java.util.LinkedHashSet
import java.util.UUID

import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_3264
import net.minecraft.class_3300
import net.minecraft.class_4013
import net.minecraft.server.MinecraftServer

object CobbleBadgesDataProvider : DataProvider {
    private val registries: LinkedHashSet<DataRegistry>
    private val reloadableRegistries: LinkedHashSet<DataRegistry>
    private val synchronizedPlayerIds: MutableList<UUID>
    private val scheduledActions: MutableMap<UUID, MutableList<() -> Unit>>

    init {
        registries = LinkedHashSet<DataRegistry>()
        reloadableRegistries = LinkedHashSet<DataRegistry>()
        synchronizedPlayerIds = mutableListOf<UUID>()
        scheduledActions = mutableMapOf<UUID, MutableList<() -> Unit>>()
    }

    /**
     * Registers the default data registries; CobbleBadges' [Tiers], [Points] and [Badges].
     */
    fun registerDefaults() {
        // Registration order is the order used for sync and reload: Tiers, then Points, then
        // Badges.
        register(Tiers, true)
        register(Points, true)
        register(Badges, true)

        // Clear synchronized players
        PlatformEvents.SERVER_PLAYER_LOGOUT.subscribe { event: ServerPlayerEvent.Logout ->
            synchronizedPlayerIds.remove(event.player.method_5667())
        }

        // Client resource reloading is registered only in the client environment. Data reloading
        // below is registered in every environment.
        if (CobbleBadges.implementation.environment() == Environment.CLIENT) {
            CobbleBadges.implementation.registerResourceReloader(
                cobbleBadgesResource("client_resources"),
                SimpleResourceReloader(class_3264.field_14188),
                class_3264.field_14188,
                emptyList<class_2960>()
            )
        }

        CobbleBadges.implementation.registerResourceReloader(
            cobbleBadgesResource("data_resources"),
            SimpleResourceReloader(class_3264.field_14190),
            class_3264.field_14190,
            emptyList<class_2960>()
        )
    }

    /**
     * Registers a provided [DataRegistry] that should be reloaded and synchronized.
     *
     * @param registry The [DataRegistry] to be registered and synchronized.
     * @param reloadable If the registry should be reloaded when reloading resources.
     * @return The registered [DataRegistry].
     */
    override fun <T : DataRegistry> register(registry: T, reloadable: Boolean): T {
        // Sync it
        registries.add(registry)
        // registries is a LinkedHashSet, so registering the same instance twice keeps one entry in
        // its first position.
        if (reloadable) {
            reloadableRegistries.add(registry)
        }
        CobbleBadges.LOGGER.info("Registered the ${registry.id} registry")
        CobbleBadges.LOGGER.debug(
            "Registered the {} registry of class {}",
            registry.id,
            registry::class.qualifiedName
        )
        return registry
    }

    /**
     * Finds a [DataRegistry] based on the given [class_2960] identifier.
     *
     * @param registryIdentifier The [class_2960] representing the identifier of the [DataRegistry].
     * @return The matching [DataRegistry], or `null` if no registry is found.
     */
    override fun fromIdentifier(registryIdentifier: class_2960): DataRegistry? {
        // Returns the first registry in registration order whose id matches, or null if none does.
        return registries.find { it: DataRegistry -> it.id == registryIdentifier }
    }

    /**
     * This function is triggered on each individual [class_3222] that will be synchronized when they
     * need all of the synchronized registries to go with it.
     *
     * @param player The [class_3222] tied to this event.
     */
    override fun sync(player: class_3222) {
        // When method_10756 is true, registry sync is skipped, but the player is still marked as
        // synchronized and queued actions still run.
        if (!player.field_13987.field_45013.method_10756()) {
            for (registry in registries) {
                registry.sync(player)
            }
        }

        // The player is marked before queued actions run, so an action that calls doAfterSync for
        // the same player runs at once instead of being queued again.
        synchronizedPlayerIds.add(player.method_5667())
        // Removing the entry means each queued action runs once. Returns early when nothing was
        // queued.
        val waitingActions = scheduledActions.remove(player.method_5667()) ?: return
        for (action in waitingActions) {
            action()
        }
    }

    /**
     * Executes a task after the player's synchronization.
     *
     * @param player The [class_3222] player for whom the task will be scheduled.
     * @param action The task that will be executed after synchronization is complete.
     */
    override fun doAfterSync(player: class_3222, action: () -> Unit) {
        if (synchronizedPlayerIds.contains(player.method_5667())) {
            action()
        } else {
            // Actions queue per player UUID and run in the order they were added. They are removed
            // only by sync, not on logout.
            scheduledActions.computeIfAbsent(player.method_5667()) { mutableListOf() }.add(action)
        }
    }

    /**
     * A very simple resource reloader, will only reload the [DataRegistry] instances matching
     * the provided [class_3264] type.
     *
     * @property type The [class_3264] of data to reload.
     */
    private class SimpleResourceReloader(private val type: class_3264) : class_4013 {
        /**
         * Reloads the [DataRegistry] instances matching the provided [class_3264]. Registries that
         * were not registered as reloadable are skipped once a running server reports
         * [MinecraftServer.method_3820].
         *
         * @param resourceManager The [class_3300] that provides access to the resources.
         */
        override fun method_14491(resourceManager: class_3300) {
            // With no server, or one where method_3820 is not true, every registry of this type
            // reloads. Otherwise only those registered as reloadable do.
            val reloadAllowed = server()?.method_3820() != true
            registries.filter {
                it.type == this.type && (reloadAllowed || reloadableRegistries.contains(it))
            }.forEach { it.reload(resourceManager) }
        }
    }
}
