/*
 * Serves as the shared entry point that wires CobbleBadges into a platform through a
 * CobbleBadgesImplementation. preInit must run first: it stores the implementation, forces the
 * registry and game rule objects to initialize, and registers entity data serializers, command
 * argument types, attributes, badge effects, criteria triggers and mob effects through that
 * implementation. init then registers the default data and subscribes handlers to player login and
 * to several Cobblemon events.
 */
package fr.lorravex.cobblebadges.common

import com.cobblemon.mod.common.api.Priority
import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.platform.events.PlatformEvents
import fr.lorravex.cobblebadges.common.command.arguments.BadgeArgument
import fr.lorravex.cobblebadges.common.command.arguments.PointArgument
import fr.lorravex.cobblebadges.common.command.arguments.TierArgument
import fr.lorravex.cobblebadges.common.config.CommonConfig
import fr.lorravex.cobblebadges.common.core.registries.CobbleBadgesBuiltInRegistries
import fr.lorravex.cobblebadges.common.data.CobbleBadgesDataProvider
import fr.lorravex.cobblebadges.common.event.onBattleVictory
import fr.lorravex.cobblebadges.common.event.onExpGained
import fr.lorravex.cobblebadges.common.event.onFriendshipUpdated
import fr.lorravex.cobblebadges.common.event.onPokeBallCaptureCalculated
import fr.lorravex.cobblebadges.common.event.onPokemonCaptured
import fr.lorravex.cobblebadges.common.event.onPokemonCatchRate
import fr.lorravex.cobblebadges.common.event.onShinyChanceCalculation
import fr.lorravex.cobblebadges.common.network.serializer.BooleanEffectEntityDataSerializer
import fr.lorravex.cobblebadges.common.network.serializer.CaptureRetriesEntityDataSerializer
import fr.lorravex.cobblebadges.common.network.serializer.DamageTypesEntityDataSerializer
import fr.lorravex.cobblebadges.common.network.serializer.IntEffectEntityDataSerializer
import fr.lorravex.cobblebadges.common.network.serializer.MobEffectInstancesEntityDataSerializer
import fr.lorravex.cobblebadges.common.network.serializer.MobEffectsEntityDataSerializer
import fr.lorravex.cobblebadges.common.network.serializer.PlayerBadgesEntityDataSerializer
import fr.lorravex.cobblebadges.common.utils.cobbleBadgesResource
import fr.lorravex.cobblebadges.common.utils.extensions.badgesProgress
import fr.lorravex.cobblebadges.common.utils.extensions.cobbleBadgesData
import fr.lorravex.cobblebadges.common.world.level.CobbleBadgesGameRules
import net.minecraft.class_2319
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

object CobbleBadges {
    const val MOD_ID: String = "cobblebadges"

    @JvmField
    val LOGGER: Logger = LogManager.getLogger("CobbleBadges")

    /**
     * Set only by preInit; reading it before then throws UninitializedPropertyAccessException, so
     * registerArgumentTypes and any other user must run after preInit.
     */
    lateinit var implementation: CobbleBadgesImplementation

    /**
     * Holds the same singleton object that init calls directly as CobbleBadgesDataProvider.
     */
    val dataProvider: CobbleBadgesDataProvider = CobbleBadgesDataProvider

    lateinit var config: CommonConfig

    fun preInit(implementation: CobbleBadgesImplementation) {
        this.implementation = implementation

        // A bare reference to an object triggers its class initialization, so its initializer runs
        // here, before the serializers and effects below are registered.
        CobbleBadgesBuiltInRegistries // Initialize Registries

        // Each serializer is registered under the id it reports through its own getID, which keeps
        // each id paired with its instance.
        implementation.registerEntityDataSerializer(BooleanEffectEntityDataSerializer.getID(), BooleanEffectEntityDataSerializer)
        implementation.registerEntityDataSerializer(IntEffectEntityDataSerializer.getID(), IntEffectEntityDataSerializer)
        implementation.registerEntityDataSerializer(CaptureRetriesEntityDataSerializer.getID(), CaptureRetriesEntityDataSerializer)
        implementation.registerEntityDataSerializer(DamageTypesEntityDataSerializer.getID(), DamageTypesEntityDataSerializer)
        implementation.registerEntityDataSerializer(MobEffectInstancesEntityDataSerializer.getID(), MobEffectInstancesEntityDataSerializer)
        implementation.registerEntityDataSerializer(MobEffectsEntityDataSerializer.getID(), MobEffectsEntityDataSerializer)
        implementation.registerEntityDataSerializer(PlayerBadgesEntityDataSerializer.getID(), PlayerBadgesEntityDataSerializer)

        // Runs after implementation is assigned, because registerArgumentTypes calls
        // registerCommandArgument on it.
        registerArgumentTypes()

        implementation.registerAttributes()
        implementation.registerBadgeEffects()
        implementation.registerCriteriaTriggers()
        implementation.registerMobEffects()

        // As with the registries above, only the reference is needed to run the object's
        // initializer; no member is read.
        CobbleBadgesGameRules // Force initialization of game rules
    }

    fun init() {
        CobbleBadgesDataProvider.registerDefaults()

        // On every server login, the player's badge progress is updated first, and only then is
        // the player's CobbleBadges data checked against that same player.
        PlatformEvents.SERVER_PLAYER_LOGIN.subscribe {
            it.player.badgesProgress.updateBadges()
            it.player.cobbleBadgesData.checkData(it.player)
        }

        // Cobblemon events
        CobblemonEvents.BATTLE_VICTORY.subscribe(::onBattleVictory)
        // This is the only handler here subscribed with an explicit priority, Priority.LOWEST; the
        // others use the default priority of subscribe.
        CobblemonEvents.EXPERIENCE_GAINED_EVENT_PRE.subscribe(Priority.LOWEST, ::onExpGained)
        CobblemonEvents.FRIENDSHIP_UPDATED.subscribe(::onFriendshipUpdated)
        CobblemonEvents.POKEMON_CAPTURED.subscribe(::onPokemonCaptured)
        CobblemonEvents.POKEMON_CATCH_RATE.subscribe(::onPokemonCatchRate)
        CobblemonEvents.POKE_BALL_CAPTURE_CALCULATED.subscribe(::onPokeBallCaptureCalculated)
        CobblemonEvents.SHINY_CHANCE_CALCULATION.subscribe(::onShinyChanceCalculation)
    }

    /**
     * Registers three argument types, badge, tier and point, each under a cobbleBadgesResource id
     * with its class. The serializer for each is built from a lambda that returns a new argument
     * instance from BadgeArgument.badge, TierArgument.tier or PointArgument.point.
     */
    private fun registerArgumentTypes() {
        implementation.registerCommandArgument(
            cobbleBadgesResource("badge"),
            BadgeArgument::class,
            class_2319.method_41999 { BadgeArgument.badge() }
        )

        implementation.registerCommandArgument(
            cobbleBadgesResource("tier"),
            TierArgument::class,
            class_2319.method_41999 { TierArgument.tier() }
        )

        implementation.registerCommandArgument(
            cobbleBadgesResource("point"),
            PointArgument::class,
            class_2319.method_41999 { PointArgument.point() }
        )
    }
}
