/*
 * Summarizes a sequence of doubles in one pass as its mean, minimum and maximum.
 */
package ru.fenrador.misc.collection

import kotlin.math.max
import kotlin.math.min

data class DoubleCollectionBound(val middle: Double, val minValue: Double, val maxValue: Double) {
    companion object {
        fun calculate(values: Iterable<Double>): DoubleCollectionBound {
            var middle = 0.0
            // Infinite start values make the first element both the minimum and the maximum.
            var minValue = Double.POSITIVE_INFINITY
            var maxValue = Double.NEGATIVE_INFINITY
            var counter = 0
            values.forEach { value ->
                counter++
                middle += value
                maxValue = max(maxValue, value)
                minValue = min(minValue, value)
            }
            // An empty sequence gives 0.0 / 0, which is NaN, and leaves the infinite start bounds.
            middle /= counter.toDouble()
            return DoubleCollectionBound(middle, minValue, maxValue)
        }
    }
}
