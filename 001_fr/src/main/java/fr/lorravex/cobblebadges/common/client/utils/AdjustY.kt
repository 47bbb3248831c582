package fr.lorravex.cobblebadges.common.client.utils

/**
 * Row y counter for a vertical layout: each call returns the current row's y, then moves down by
 * [step].
 */
class AdjustY(private var y: Int, private val step: Int) {
    operator fun invoke(): Int {
        // Example: AdjustY(10, 12) returns 10, 22 and 34 on three calls.
        val current = y
        y += step
        return current
    }
}
