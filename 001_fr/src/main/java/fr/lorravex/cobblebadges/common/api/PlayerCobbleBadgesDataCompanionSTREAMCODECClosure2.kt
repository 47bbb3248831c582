package fr.lorravex.cobblebadges.common.api

import java.time.Instant
import kotlin.reflect.KProperty1
import net.minecraft.class_2960

/**
 * Same badges getter as the codec uses, here for the network stream form.
 */
internal object PlayerCobbleBadgesDataCompanionSTREAMCODECClosure2 : KProperty1<PlayerCobbleBadgesData, Map<class_2960, Instant>> by (PlayerCobbleBadgesData::badges)
