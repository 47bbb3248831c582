package fr.lorravex.cobblebadges.common.api

import fr.lorravex.cobblebadges.common.api.tier.Tier
import kotlin.reflect.KProperty1
import net.minecraft.class_2960

/**
 * Getter for the badges map, which maps each badge identifier to its Tier.
 */
internal object PlayerCobbleBadgesDataBadgesProperty : KProperty1<PlayerCobbleBadgesData, Map<class_2960, Tier>> by (PlayerCobbleBadgesData::badges)
