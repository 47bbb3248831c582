package fr.lorravex.cobblebadges.common.api

import kotlin.reflect.KProperty1

/**
 * Reads tiersProgress, a map of tier progress keyed by String tier name.
 */
internal object PlayerProgressManagerBadgeProgressCompanionCODECClosure2 : KProperty1<PlayerProgressManager.BadgeProgress, Map<String, PlayerProgressManager.BadgeProgress.TierProgress>> by (PlayerProgressManager.BadgeProgress::tiersProgress)
