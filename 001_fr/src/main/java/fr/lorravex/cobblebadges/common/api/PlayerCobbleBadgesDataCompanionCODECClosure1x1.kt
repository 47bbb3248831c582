package fr.lorravex.cobblebadges.common.api

import java.time.Instant
import kotlin.reflect.KProperty1
import net.minecraft.class_2960

/**
 * Getter for the badges map, which maps each badge identifier to an Instant.
 */
internal object PlayerCobbleBadgesDataCompanionCODECClosure1x1 : KProperty1<PlayerCobbleBadgesData, Map<class_2960, Instant>> by (PlayerCobbleBadgesData::badges)
