package fr.lorravex.cobblebadges.common.api

import kotlin.reflect.KProperty1
import net.minecraft.class_178

/**
 * Reads the mutable criteria map, whose values are the criteria's progress.
 */
internal object PlayerProgressManagerCriteriaProperty : KProperty1<PlayerProgressManager.BadgeProgress.TierProgress, MutableMap<String, class_178>> by (PlayerProgressManager.BadgeProgress.TierProgress::criteria)
