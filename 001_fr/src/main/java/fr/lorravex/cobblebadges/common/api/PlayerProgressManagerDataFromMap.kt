/*
 * Exposes the Data constructor as a function from a badge-progress map to Data.
 */
package fr.lorravex.cobblebadges.common.api

import net.minecraft.class_2960

internal object PlayerProgressManagerDataFromMap : (Map<class_2960, PlayerProgressManager.BadgeProgress>) -> PlayerProgressManager.Data by (PlayerProgressManager::Data)
