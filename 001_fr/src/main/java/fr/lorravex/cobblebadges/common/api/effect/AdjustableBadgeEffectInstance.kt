/*
 * Converts between a percentage and a value in the range between minValue and maxValue, in both
 * directions. Values are snapped to a step. By default the step is about a hundredth of the range,
 * rounded to 1, 2, 5 or 10 times a power of ten. Implementers supply the bounds and may override
 * isInteger or step.
 */
package fr.lorravex.cobblebadges.common.api.effect

import com.cobblemon.mod.common.util.math.DoubleRange

import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

interface AdjustableBadgeEffectInstance {
    val isAdjustable: Boolean get() = this.minValue() != this.maxValue()
    val isInteger: Boolean get() = false
    fun minValue(): Double
    fun maxValue(): Double
    /**
     * The bounds are reordered here, so minValue may be greater than maxValue.
     */
    fun range(): DoubleRange = DoubleRange(min(this.minValue(), this.maxValue()), max(this.minValue(), this.maxValue()))
    fun step(): Double = this.computeAutoStep()

    fun getActualValue(percentage: Double): Double {
        val min = this.minValue()
        val max = this.maxValue()
        val raw = min + (max - min) * percentage.coerceIn(0.0, 1.0)
        // Example: bounds 0 to 3 give a step of 0.05, so 0.5 maps to raw 1.5, then 30 steps, then
        // 1.5. Multiples of the step are counted from zero, not from min, and the clamp below
        // pulls the result back inside the range.
        val stepped = (raw / this.step()).roundToInt() * this.step()
        val clamped = stepped.coerceIn(this.range())
        return if (this.isInteger) clamped.roundToInt().toDouble() else clamped
    }

    fun getValuePercentage(value: Double): Double {
        val actual = if (this.isInteger) value.roundToInt().toDouble() else value
        return ((actual - this.minValue()) / (this.maxValue() - this.minValue())).coerceIn(0.0, 1.0)
    }

    private fun computeAutoStep(): Double {
        val range = kotlin.math.abs(this.maxValue() - this.minValue())
        if (range <= 0.0) return 1.0
        val targetSteps = 100
        val rawStep = range / targetSteps

        if (this.isInteger) {
            // Integer instances skip the snapping. Their final value is rounded to a whole number
            // in getActualValue anyway.
            return rawStep
        }

        return snapToNiceStep(rawStep)
    }

    // Rounds the step to 1, 2, 5 or 10 times a power of ten
    private fun snapToNiceStep(step: Double): Double {
        if (step <= 0.0) return 0.01
        val exponent = kotlin.math.floor(kotlin.math.log10(step))
        val base = 10.0.pow(exponent)
        val normalized = step / base

        val nice = when {
            normalized < 1.5 -> 1.0
            normalized < 3.0 -> 2.0
            normalized < 7.0 -> 5.0
            else -> 10.0
        }
        return nice * base
    }
}
