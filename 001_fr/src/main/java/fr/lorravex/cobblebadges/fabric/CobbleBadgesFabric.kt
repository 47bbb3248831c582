/*
 * Supplies the Fabric side of CobbleBadgesImplementation. init runs the startup in a fixed order:
 * it calls preInit with this object, hooks a data-pack sync for joining players, adds default
 * attributes to class_1299.field_6097, runs the common init, sets up network messages and
 * handlers, and finally hooks command registration. The overridden register methods take requests
 * from common code and forward each one to the matching Fabric API. Resource reloaders are wrapped
 * so that Fabric receives an id and a dependency list.
 */
package fr.lorravex.cobblebadges.fabric

import com.cobblemon.mod.common.Environment
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.serialization.Codec

import fr.lorravex.cobblebadges.common.CobbleBadges
import fr.lorravex.cobblebadges.common.CobbleBadgesImplementation
import fr.lorravex.cobblebadges.common.api.criterion.CobbleBadgesCriteriaTriggers
import fr.lorravex.cobblebadges.common.api.effect.BadgeEffect
import fr.lorravex.cobblebadges.common.api.effect.effects.CobbleBadgesBadgeEffects
import fr.lorravex.cobblebadges.common.command.CobbleBadgesCommands
import fr.lorravex.cobblebadges.common.world.effect.CobbleBadgesMobEffects
import fr.lorravex.cobblebadges.common.world.entity.ai.attributes.CobbleBadgesAttributes

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

import kotlin.reflect.KClass

import net.fabricmc.api.EnvType
import net.fabricmc.fabric.api.command.v2.ArgumentTypeRegistry
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.event.registry.DynamicRegistries
import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry
import net.fabricmc.fabric.api.`object`.builder.v1.entity.FabricDefaultAttributeRegistry
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener
import net.fabricmc.fabric.api.resource.ResourceManagerHelper
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_1291
import net.minecraft.class_1299
import net.minecraft.class_1309
import net.minecraft.class_1320
import net.minecraft.class_179
import net.minecraft.class_1928
import net.minecraft.class_2314
import net.minecraft.class_2378
import net.minecraft.class_2941
import net.minecraft.class_2943
import net.minecraft.class_2960
import net.minecraft.class_3264
import net.minecraft.class_3300
import net.minecraft.class_3302
import net.minecraft.class_3695
import net.minecraft.class_5132
import net.minecraft.class_5135
import net.minecraft.class_5321
import net.minecraft.class_6880

object CobbleBadgesFabric : CobbleBadgesImplementation {
    override val networkManager: CobbleBadgesFabricNetworkManager = CobbleBadgesFabricNetworkManager

    fun init() {
        // preInit receives this object before any of the steps below run.
        CobbleBadges.preInit(this)

        // The sync is sent only when joined is true, that is for a player who has just joined; on
        // a data-pack reload for players already online, joined is false and nothing is sent.
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.register { player, joined ->
            if (joined) CobbleBadges.dataProvider.sync(player)
        }

        // Each call omits value, so every attribute is added with the default taken from its own
        // definition.
        registerDefaultAttribute(class_1299.field_6097, CobbleBadgesAttributes.CATCH_RATE_HOLDER)
        registerDefaultAttribute(class_1299.field_6097, CobbleBadgesAttributes.SHINY_CHANCE_HOLDER)
        registerDefaultAttribute(class_1299.field_6097, CobbleBadgesAttributes.POKEMON_EXP_GAIN_HOLDER)
        registerDefaultAttribute(class_1299.field_6097, CobbleBadgesAttributes.POKEMON_FRIENDSHIP_GAIN_HOLDER)
        registerDefaultAttribute(class_1299.field_6097, CobbleBadgesAttributes.POINT_GAIN_HOLDER)

        CobbleBadges.init()
        networkManager.registerMessages()
        networkManager.registerServerHandlers()

        // The lambda runs whenever Fabric fires the command event, not during init itself, and
        // passes the dispatcher, registry access and environment straight to the common command
        // setup.
        CommandRegistrationCallback.EVENT.register { dispatcher, registryAccess, environment ->
            CobbleBadgesCommands.register(
                dispatcher,
                registryAccess,
                environment
            )
        }
    }

    override fun environment(): Environment {
        // Any environment type other than CLIENT or SERVER ends in an IllegalStateException
        // instead of a value.
        return when (FabricLoader.getInstance().environmentType) {
            EnvType.CLIENT -> Environment.CLIENT
            EnvType.SERVER -> Environment.SERVER
            else -> {
                throw IllegalStateException("Fabric implementation cannot resolve environment yet")
            }
        }
    }

    override fun registerResourceReloader(
        identifier: class_2960,
        reloader: class_3302,
        type: class_3264,
        dependencies: Collection<class_2960>
    ) {
        // The wrapper gives Fabric the id and dependency list it needs.
        ResourceManagerHelper.get(type)
            .registerReloadListener(CobbleBadgesReloadListener(identifier, reloader, dependencies))
    }

    override fun <T : Any> registerRegistry(resourceKey: class_5321<class_2378<T>>): class_2378<T> {
        // Builds a simple registry under resourceKey, registers it, and returns it so that the
        // caller can fill it.
        return FabricRegistryBuilder.createSimple(resourceKey).buildAndRegister()
    }

    override fun <T> registerDynamicRegistry(
        resourceKey: class_5321<class_2378<T>>,
        elementCodec: Codec<T>,
        networkCodec: Codec<T>
    ) {
        // Entries of this registry are read from data packs with elementCodec and sent to clients
        // with networkCodec.
        DynamicRegistries.registerSynced(resourceKey, elementCodec, networkCodec)
    }

    override fun <T : Any> registerEntityDataSerializer(id: class_2960, serializer: class_2941<T>) {
        class_2943.method_12720(serializer)
    }

    // Rebuilds the entity's default attributes with the given attribute added
    fun <T : class_1309> registerDefaultAttribute(
        entityType: class_1299<T>,
        attribute: class_6880<class_1320>,
        value: Double = attribute.comp_349().method_6169(),
    ) {
        // The builder starts with the new attribute at value, which defaults to
        // attribute.comp_349().method_6169() when the caller leaves it out.
        val builder = class_5132.method_26861().method_26868(attribute, value)
        val defaults = class_5135.method_26873(entityType)
        // Each attribute already in the entity's defaults is copied over with its current value
        // from method_6201(). If an existing attribute matches the new one, it is added again
        // after it.
        for ((existingAttribute, instance) in defaults.field_23713) {
            builder.method_26868(existingAttribute, instance.method_6201())
        }
        // Registers the combined builder as the default attribute set for entityType.
        FabricDefaultAttributeRegistry.register(entityType, builder)
    }

    /**
     * Passes the actual reload work and the name through to the wrapped reloader, and only adds
     * the Fabric id and dependency list that Fabric reads.
     */
    private class CobbleBadgesReloadListener(
        private val identifier: class_2960,
        private val reloader: class_3302,
        private val dependencies: Collection<class_2960>,
    ) : IdentifiableResourceReloadListener {
        override fun method_25931(
            synchronizer: class_3302.class_4045,
            manager: class_3300,
            prepareProfiler: class_3695,
            applyProfiler: class_3695,
            prepareExecutor: Executor,
            applyExecutor: Executor
        ): CompletableFuture<Void> {
            // The wrapped reloader does all of the prepare and apply work, and its future is
            // returned unchanged.
            return reloader.method_25931(synchronizer, manager, prepareProfiler, applyProfiler, prepareExecutor, applyExecutor)
        }

        override fun getFabricId(): class_2960 {
            return identifier
        }

        override fun method_22322(): String {
            return reloader.method_22322()
        }

        override fun getFabricDependencies(): MutableCollection<class_2960> {
            // A new mutable copy is returned on each call, so changes made to it never reach the
            // stored dependencies.
            return dependencies.toMutableList()
        }
    }

    override fun registerAttributes() {
        // The common object chooses which attributes exist and calls this lambda once per entry;
        // the Fabric side only writes each one into CobbleBadgesAttributes.registry under its
        // location.
        CobbleBadgesAttributes.register { location: class_2960, attribute: class_1320 ->
            class_2378.method_10230(
                CobbleBadgesAttributes.registry, location, attribute
            )
        }
    }

    override fun registerBadgeEffects() {
        // Badge effects are typed BadgeEffect<*>, so effects with any value type share one
        // registry.
        CobbleBadgesBadgeEffects.register { location: class_2960, badgeEffect: BadgeEffect<*> ->
            class_2378.method_10230(
                CobbleBadgesBadgeEffects.registry, location, badgeEffect
            )
        }
    }

    override fun registerCriteriaTriggers() {
        // The same pattern applies to criteria triggers, which are typed class_179<*> so that
        // triggers of any kind share one registry.
        CobbleBadgesCriteriaTriggers.register { location: class_2960, criterionTrigger: class_179<*> ->
            class_2378.method_10230(
                CobbleBadgesCriteriaTriggers.registry, location, criterionTrigger
            )
        }
    }

    override fun registerMobEffects() {
        CobbleBadgesMobEffects.register { location: class_2960, mobEffect: class_1291 ->
            class_2378.method_10230(
                CobbleBadgesMobEffects.registry, location, mobEffect
            )
        }
    }

    override fun <A : ArgumentType<*>, T : class_2314.class_7217<A>> registerCommandArgument(
        location: class_2960,
        argumentClass: KClass<A>,
        serializer: class_2314<A, T>
    ) {
        // Fabric's argument registry takes a Java Class, so the KClass is converted with .java
        // before the call.
        ArgumentTypeRegistry.registerArgumentType(location, argumentClass.java, serializer)
    }

    override fun <T : class_1928.class_4315<T>> registerGameRule(
        name: String,
        category: class_1928.class_5198,
        type: class_1928.class_4314<T>
    ): class_1928.class_4313<T> {
        // The returned key is the value that CobbleBadgesGameRules stores in its fields.
        return GameRuleRegistry.register(name, category, type)
    }

    override fun isModInstalled(id: String): Boolean {
        // True only when Fabric Loader reports a loaded mod with exactly this id.
        return FabricLoader.getInstance().isModLoaded(id)
    }
}
