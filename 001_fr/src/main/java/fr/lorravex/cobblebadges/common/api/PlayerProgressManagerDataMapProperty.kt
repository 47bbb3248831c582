/*
 * Reference to Data.map, the mutable map from badge id to progress, usable wherever a KProperty1
 * is expected.
 */
package fr.lorravex.cobblebadges.common.api

import kotlin.reflect.KProperty1
import net.minecraft.class_2960

internal object PlayerProgressManagerDataMapProperty : KProperty1<PlayerProgressManager.Data, MutableMap<class_2960, PlayerProgressManager.BadgeProgress>> by (PlayerProgressManager.Data::map)
