/*
 * Converts a temporal value to an Instant; Instant.from throws when that fails.
 */
package fr.lorravex.cobblebadges.common.api

import java.time.Instant
import java.time.temporal.TemporalAccessor

internal object PlayerProgressManagerObtainedTimeFromTemporal : (TemporalAccessor) -> Instant by (Instant::from)
