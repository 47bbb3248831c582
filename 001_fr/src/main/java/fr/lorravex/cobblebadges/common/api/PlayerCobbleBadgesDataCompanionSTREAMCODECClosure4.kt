package fr.lorravex.cobblebadges.common.api

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap
import kotlin.reflect.KProperty1
import net.minecraft.class_2960

/**
 * Stream-side getter for nullable points, so encoding must allow an absent map.
 */
internal object PlayerCobbleBadgesDataCompanionSTREAMCODECClosure4 : KProperty1<PlayerCobbleBadgesData, Object2IntOpenHashMap<class_2960>?> by (PlayerCobbleBadgesData::points)
