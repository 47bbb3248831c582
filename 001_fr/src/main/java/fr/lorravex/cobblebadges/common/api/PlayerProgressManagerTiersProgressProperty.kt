package fr.lorravex.cobblebadges.common.api

import fr.lorravex.cobblebadges.common.api.tier.Tier
import kotlin.reflect.KProperty1

/**
 * Reads tiersProgress, a map of tier progress keyed by Tier.
 */
internal object PlayerProgressManagerTiersProgressProperty : KProperty1<PlayerProgressManager.BadgeProgress, Map<Tier, PlayerProgressManager.BadgeProgress.TierProgress>> by (PlayerProgressManager.BadgeProgress::tiersProgress)
