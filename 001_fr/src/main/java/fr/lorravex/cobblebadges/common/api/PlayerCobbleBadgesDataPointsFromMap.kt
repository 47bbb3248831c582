/*
 * Builds a fastutil open hash map holding the given identifier-to-integer entries as primitive
 * ints.
 */
package fr.lorravex.cobblebadges.common.api

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap
import net.minecraft.class_2960

internal object PlayerCobbleBadgesDataPointsFromMap : (Map<class_2960, Int>) -> Object2IntOpenHashMap<class_2960> by (::Object2IntOpenHashMap)
