package fr.lorravex.cobblebadges.common.api

import fr.lorravex.cobblebadges.common.api.effect.PlayerBadgeEffect
import kotlin.reflect.KProperty1
import net.minecraft.class_2960

/**
 * Getter for the effects map, which maps each effect identifier to its PlayerBadgeEffect.
 */
internal object PlayerCobbleBadgesDataEffectsProperty : KProperty1<PlayerCobbleBadgesData, Map<class_2960, PlayerBadgeEffect<*>>> by (PlayerCobbleBadgesData::effects)
