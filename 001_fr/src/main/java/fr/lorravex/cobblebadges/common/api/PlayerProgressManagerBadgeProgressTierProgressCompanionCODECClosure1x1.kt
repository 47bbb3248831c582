package fr.lorravex.cobblebadges.common.api

import kotlin.reflect.KProperty1

/**
 * Reads the mutable criteria map, whose values are untyped and may be null.
 */
internal object PlayerProgressManagerBadgeProgressTierProgressCompanionCODECClosure1x1 : KProperty1<PlayerProgressManager.BadgeProgress.TierProgress, MutableMap<String, Any?>> by (PlayerProgressManager.BadgeProgress.TierProgress::criteria)
