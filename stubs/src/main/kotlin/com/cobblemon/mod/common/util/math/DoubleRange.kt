// Stand-in for Cobblemon com.cobblemon.mod.common.util.math.DoubleRange: a closed range of doubles (usable with coerceIn).
package com.cobblemon.mod.common.util.math

class DoubleRange(override val start: Double, override val endInclusive: Double) : ClosedRange<Double>
