/*
 * Connects the platform-neutral common code to NeoForge's event buses. Building the object
 * attaches the command-argument register, runs common pre-init, then subscribes listeners for
 * setup, payload registration, commands, reload listeners and datapack sync. Most register*
 * methods, which common code reaches through the implementation interface, do not register
 * anything at once. Each one queues a listener on the mod event bus that does the work when
 * NeoForge fires the matching registry event, so it must be called before that event fires. Reload
 * listeners are collected into two lists by pack type, and the server list is given to the game on
 * each reload.
 */
package fr.lorravex.cobblebadges.neoforge

import com.cobblemon.mod.common.Environment
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.serialization.Codec

import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.CobbleBadgesImplementation
import fr.lorravex.cobblebadges.common.api.criterion.CobbleBadgesCriteriaTriggers
import fr.lorravex.cobblebadges.common.api.effect.effects.CobbleBadgesBadgeEffects
import fr.lorravex.cobblebadges.common.command.CobbleBadgesCommands
import fr.lorravex.cobblebadges.common.world.effect.CobbleBadgesMobEffects
import fr.lorravex.cobblebadges.common.world.entity.ai.attributes.CobbleBadgesAttributes
import fr.lorravex.cobblebadges.neoforge.client.CobbleBadgesNeoForgeClient

import kotlin.reflect.KClass

import net.minecraft.commands.synchronization.ArgumentTypeInfo
import net.minecraft.commands.synchronization.ArgumentTypeInfos
import net.minecraft.core.Registry
import net.minecraft.core.registries.Registries
import net.minecraft.network.syncher.EntityDataSerializer
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.packs.PackType
import net.minecraft.server.packs.resources.PreparableReloadListener
import net.minecraft.world.level.GameRules
import net.neoforged.fml.ModList
import net.neoforged.fml.common.Mod
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent
import net.neoforged.fml.loading.FMLEnvironment
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.AddReloadListenerEvent
import net.neoforged.neoforge.event.OnDatapackSyncEvent
import net.neoforged.neoforge.event.RegisterCommandsEvent
import net.neoforged.neoforge.registries.DataPackRegistryEvent
import net.neoforged.neoforge.registries.DeferredRegister
import net.neoforged.neoforge.registries.NeoForgeRegistries
import net.neoforged.neoforge.registries.NewRegistryEvent
import net.neoforged.neoforge.registries.RegisterEvent
import net.neoforged.neoforge.registries.RegistryBuilder

import thedarkcolour.kotlinforforge.neoforge.KotlinModLoadingContext

@Mod("cobblebadges")
object CobbleBadgesNeoForge : CobbleBadgesImplementation {
    override val networkManager: CobbleBadgesNeoForgeNetworkManager = CobbleBadgesNeoForgeNetworkManager

    /**
     * Entries added by registerCommandArgument are created only when the registry event fires,
     * which needs this register attached to the mod bus first.
     */
    private val COMMAND_ARGUMENT_TYPES: DeferredRegister<ArgumentTypeInfo<*, *>> =
        DeferredRegister.create(Registries.COMMAND_ARGUMENT_TYPE, "cobblebadges")

    /**
     * Filled by registerResourceReloader with SERVER_DATA listeners and passed on to every
     * AddReloadListenerEvent.
     */
    val reloadableResources = ArrayList<PreparableReloadListener>()
    /**
     * Receives the reloaders of every other pack type; this object only fills it.
     */
    val clientReloadableResources = ArrayList<PreparableReloadListener>()

    init {
        with(KotlinModLoadingContext.get().kEventBus) {
            // Attached before preInit, which may call registerCommandArgument and add entries to
            // it.
            COMMAND_ARGUMENT_TYPES.register(this)
        }

        // Passes this object as the platform implementation, so register* calls made during
        // pre-init queue their listeners before the mod bus fires registry events.
        CobbleBadges.preInit(this)

        with(KotlinModLoadingContext.get().kEventBus) {
            addListener<FMLCommonSetupEvent> {
                // Common init waits for common setup, which runs after the registry events have
                // populated the queued entries.
                CobbleBadges.init()
            }
            addListener(networkManager::registerMessages)
        }

        with(NeoForge.EVENT_BUS) {
            addListener<RegisterCommandsEvent> {
                CobbleBadgesCommands.register(it.dispatcher, it.buildContext, it.commandSelection)
            }
            addListener<AddReloadListenerEvent> {
                // Each event gets the listener instances collected so far, so a reloader added
                // after this fires misses that reload.
                reloadableResources.forEach { reloader -> it.addListener(reloader) }
            }

            addListener<OnDatapackSyncEvent> { event ->
                CobbleBadges.dataProvider.sync(event.player ?: return@addListener)
            }
        }

        // Client-only setup is reached only on the client distribution, so client classes are not
        // touched on a dedicated server.
        if (FMLEnvironment.dist.isClient) {
            CobbleBadgesNeoForgeClient.init()
        }
    }

    /**
     * Based on the physical side, so a single-player game, which runs an integrated server, still
     * reports CLIENT.
     */
    override fun environment(): Environment {
        return if (FMLEnvironment.dist.isClient) {
            Environment.CLIENT
        } else {
            Environment.SERVER
        }
    }

    override fun registerResourceReloader(
        identifier: ResourceLocation,
        reloader: PreparableReloadListener,
        type: PackType,
        dependencies: Collection<ResourceLocation>
    ) {
        // For example, CLIENT_RESOURCES is not SERVER_DATA and goes to the client list.
        if (type == PackType.SERVER_DATA) {
            reloadableResources.add(reloader)
        } else {
            clientReloadableResources.add(reloader)
        }
    }

    /**
     * The registry object is returned at once but joins the game's registries only when
     * NewRegistryEvent fires; sync(true) marks its contents to be sent to clients.
     */
    override fun <T: Any> registerRegistry(resourceKey: ResourceKey<Registry<T>>): Registry<T> {
        val registry = RegistryBuilder(resourceKey)
            .sync(true)
            .create()

        with(KotlinModLoadingContext.get().kEventBus) {
            addListener<NewRegistryEvent> { event ->
                event.register(registry)
            }
        }

        return registry
    }

    /**
     * Elements are decoded from data packs with elementCodec, and networkCodec is the codec handed
     * to NeoForge for the client side.
     */
    override fun <T: Any> registerDynamicRegistry(
        resourceKey: ResourceKey<Registry<T>>,
        elementCodec: Codec<T>,
        networkCodec: Codec<T>
    ) {
        with(KotlinModLoadingContext.get().kEventBus) {
            addListener<DataPackRegistryEvent.NewRegistry> { event ->
                event.dataPackRegistry(resourceKey, elementCodec, networkCodec)
            }
        }
    }

    /**
     * RegisterEvent fires once per registry, and event.register runs its block only for the
     * matching key, so the serializer is added once.
     */
    override fun <T> registerEntityDataSerializer(id: ResourceLocation, serializer: EntityDataSerializer<T>) {
        with(KotlinModLoadingContext.get().kEventBus) {
            addListener<RegisterEvent> { event ->
                event.register(NeoForgeRegistries.Keys.ENTITY_DATA_SERIALIZERS) { helper ->
                    helper.register(id, serializer)
                }
            }
        }
    }

    /**
     * Same deferred pattern: CobbleBadgesAttributes supplies each location and attribute, and the
     * helper adds them when the attributes registry's event fires.
     */
    override fun registerAttributes() {
        with(KotlinModLoadingContext.get().kEventBus) {
            addListener<RegisterEvent> { event ->
                event.register(CobbleBadgesAttributes.resourceKey) { helper ->
                    CobbleBadgesAttributes.register { location, attribute -> helper.register(location, attribute) }
                }
            }
        }
    }

    override fun registerBadgeEffects() {
        with(KotlinModLoadingContext.get().kEventBus) {
            addListener<RegisterEvent> { event ->
                event.register(CobbleBadgesBadgeEffects.resourceKey) { helper ->
                    CobbleBadgesBadgeEffects.register { location, badgeEffect -> helper.register(location, badgeEffect) }
                }
            }
        }
    }

    override fun registerCriteriaTriggers() {
        with(KotlinModLoadingContext.get().kEventBus) {
            addListener<RegisterEvent> { event ->
                event.register(CobbleBadgesCriteriaTriggers.resourceKey) { helper ->
                    CobbleBadgesCriteriaTriggers.register { location, criterionTrigger ->
                        helper.register(
                            location,
                            criterionTrigger
                        )
                    }
                }
            }
        }
    }

    override fun registerMobEffects() {
        with(KotlinModLoadingContext.get().kEventBus) {
            addListener<RegisterEvent> { event ->
                event.register(CobbleBadgesMobEffects.resourceKey) { helper ->
                    CobbleBadgesMobEffects.register { location, mobEffect -> helper.register(location, mobEffect) }
                }
            }
        }
    }

    override fun <A : ArgumentType<*>, T : ArgumentTypeInfo.Template<A>> registerCommandArgument(
        location: ResourceLocation,
        argumentClass: KClass<A>,
        serializer: ArgumentTypeInfo<A, T>
    ) {
        // Only the path is kept, and the namespace comes from the register. For example, a
        // location "other:foo" is registered as "cobblebadges:foo". registerByClass also records
        // the class-to-info mapping.
        COMMAND_ARGUMENT_TYPES.register(location.path) { _ ->
            ArgumentTypeInfos.registerByClass(argumentClass.java, serializer)
        }
    }

    override fun <T : GameRules.Value<T>> registerGameRule(
        name: String,
        category: GameRules.Category,
        type: GameRules.Type<T>
    ): GameRules.Key<T> {
        // Unlike the other registrations, this takes effect immediately, not through an event.
        return GameRules.register(name, category, type)
    }

    override fun isModInstalled(id: String): Boolean {
        return ModList.get().isLoaded(id)
    }
}
