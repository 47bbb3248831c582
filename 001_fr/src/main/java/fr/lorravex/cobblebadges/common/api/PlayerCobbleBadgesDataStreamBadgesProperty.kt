/*
 * Standalone property object that reads the badges map, badge identifier to Tier, from
 * PlayerCobbleBadgesData by delegation.
 */
package fr.lorravex.cobblebadges.common.api

import fr.lorravex.cobblebadges.common.api.tier.Tier
import kotlin.reflect.KProperty1
import net.minecraft.class_2960

internal object PlayerCobbleBadgesDataStreamBadgesProperty : KProperty1<PlayerCobbleBadgesData, Map<class_2960, Tier>> by (PlayerCobbleBadgesData::badges)
