package fr.lorravex.cobblebadges.common.api

import fr.lorravex.cobblebadges.common.api.effect.PlayerBadgeEffect
import kotlin.reflect.KProperty1
import net.minecraft.class_2960

/**
 * Stream-side getter for the effects map, matching the codec-side effects getter.
 */
internal object PlayerCobbleBadgesDataStreamEffectsProperty : KProperty1<PlayerCobbleBadgesData, Map<class_2960, PlayerBadgeEffect<*>>> by (PlayerCobbleBadgesData::effects)
