/*
 * Bootstraps the mod on Forge when its class is constructed. It registers the item, mob-effect and
 * argument-type registries, attaches lifecycle and gameplay listeners to the mod bus and the Forge
 * game bus, and registers a common TOML config. It also hooks a capture calculator and three
 * handlers into Cobblemon. Client-only listeners are added only when the running distribution is a
 * client, so a dedicated server never references the key-mapping or key-input handlers.
 */
package fr.lorravex.cobblebadges.forge

import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.pokeball.catching.calculators.CaptureCalculators
import dev.architectury.platform.forge.EventBuses
import fr.lorravex.cobblebadges.common.CobbleBadgesMod
import fr.lorravex.cobblebadges.forge.config.CobbleBadgesCommonConfigs
import fr.lorravex.cobblebadges.forge.event.ForgeClientEvents
import fr.lorravex.cobblebadges.forge.event.ForgeEvents
import fr.lorravex.cobblebadges.forge.event.ModClientEvents
import fr.lorravex.cobblebadges.forge.event.ModCobblemonEvents
import fr.lorravex.cobblebadges.forge.event.ModEvents
import fr.lorravex.cobblebadges.forge.server.commands.arguments.CobbleBadgesArgumentTypes
import fr.lorravex.cobblebadges.forge.world.calculators.CobbleBadgeCaptureCalculator
import fr.lorravex.cobblebadges.forge.world.effect.CobbleBadgesMobEffects
import fr.lorravex.cobblebadges.forge.world.item.CobbleBadgesItems
import net.minecraft.world.entity.Entity
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.config.ModConfig
import net.minecraftforge.fml.loading.FMLEnvironment
import thedarkcolour.kotlinforforge.forge.MOD_BUS

/**
 * FML instantiates this class during mod loading because of the annotation, so all wiring lives in
 * the init block.
 */
@Mod(CobbleBadgesMod.MOD_ID)
class CobbleBadgesForge {
    init {
        val modEventBus = MOD_BUS
        // Makes this mod's event bus known to Architectury under the mod ID; this call runs before
        // the registry register() calls below.
        EventBuses.registerModEventBus(CobbleBadgesMod.MOD_ID, modEventBus)
        modEventBus.addListener(ModEvents::init)
        modEventBus.addListener(ModEvents::registerCapabilities)

        CobbleBadgesItems.ITEMS.register()
        CobbleBadgesMobEffects.MOB_EFFECTS.register()

        CobbleBadgesArgumentTypes.ARGUMENT_TYPES.register()

        // Mod (client) events
        if (FMLEnvironment.dist.isClient) modEventBus.addListener(ModClientEvents::registerKeyMappings)

        // Forge events
        val forgeEventBus = MinecraftForge.EVENT_BUS
        // The generic listener receives only events whose type argument is Entity, so
        // attachCapabilities is not called for capability events on other object types.
        forgeEventBus.addGenericListener(Entity::class.java, ForgeEvents::attachCapabilities)
        // Each addListener takes its event type from the handler's single parameter type, so each
        // handler fires only for that event.
        forgeEventBus.addListener(ForgeEvents::registerCommands)
        forgeEventBus.addListener(ForgeEvents::playerTick)
        forgeEventBus.addListener(ForgeEvents::playerBreakSpeed)
        forgeEventBus.addListener(ForgeEvents::entityAttack)
        forgeEventBus.addListener(ForgeEvents::playerCloned)
        forgeEventBus.addListener(ForgeEvents::playerLoggedOut)
        forgeEventBus.addListener(ForgeEvents::playerRespawn)
        forgeEventBus.addListener(ForgeEvents::playerJoinLevel)

        // Forge (client) events
        if (FMLEnvironment.dist.isClient) forgeEventBus.addListener(ForgeClientEvents::keyInput)

        // Config
        ModLoadingContext.get().registerConfig(
            ModConfig.Type.COMMON,
            CobbleBadgesCommonConfigs.SPEC,
            "${CobbleBadgesMod.MOD_ID}-common.toml"
        )

        // Cobblemon events
        CaptureCalculators.register(CobbleBadgeCaptureCalculator)
        // Cobblemon events use their own subscription system, separate from both Forge buses.
        CobblemonEvents.BATTLE_VICTORY.subscribe(ModCobblemonEvents::battleVictory)
        CobblemonEvents.APRICORN_HARVESTED.subscribe(ModCobblemonEvents::apricornHarvest)
        CobblemonEvents.EXPERIENCE_GAINED_EVENT_PRE.subscribe(ModCobblemonEvents::experienceGained)
    }
}
