package fr.lorravex.cobblebadges.common.api

import java.time.Instant
import kotlin.reflect.KProperty1
import net.minecraft.class_2960

/**
 * Stream-side getter for the effects map, which matches the codec-side one above.
 */
internal object PlayerCobbleBadgesDataCompanionSTREAMCODECClosure6 : KProperty1<PlayerCobbleBadgesData, Map<class_2960, Instant>> by (PlayerCobbleBadgesData::effects)
