package fr.lorravex.cobblebadges.common.api

import kotlin.reflect.KProperty1
import net.minecraft.class_2960

/**
 * Exposes Data.map, the decoded progress of each badge.
 */
internal object PlayerProgressManagerDataCompanionCODECClosure2 : KProperty1<PlayerProgressManager.Data, Map<class_2960, PlayerProgressManager.BadgeProgress>> by (PlayerProgressManager.Data::map)
