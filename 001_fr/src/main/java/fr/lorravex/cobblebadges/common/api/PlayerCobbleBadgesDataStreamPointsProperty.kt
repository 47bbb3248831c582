package fr.lorravex.cobblebadges.common.api

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap
import kotlin.reflect.KProperty1
import net.minecraft.class_2960

/**
 * Stream-side getter for the points map.
 */
internal object PlayerCobbleBadgesDataStreamPointsProperty : KProperty1<PlayerCobbleBadgesData, Object2IntOpenHashMap<class_2960>> by (PlayerCobbleBadgesData::points)
