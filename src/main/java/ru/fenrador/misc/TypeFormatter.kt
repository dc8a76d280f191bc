/*
 * Formats floating-point numbers as fixed-point text: the value is scaled by a power of ten,
 * rounded to a Long, then split into an integer part and a fraction part that is left-padded with
 * zeros to the requested digit count. The Long, Int and String padding helpers supply that
 * zero-fill.
 */
package ru.fenrador.misc

import kotlin.math.abs
import kotlin.math.roundToLong

fun Float.toPrecision(precision: Int): String {
    val precisionFactor = pow(10, clamp(precision, 0, 31))

    val normal = this * precisionFactor

    // Scaled values outside the Long range, infinite or NaN are returned as the scaled value's own
    // text, not the original number.
    if (normal < Long.MIN_VALUE || normal > Long.MAX_VALUE || normal.isInfinite() || normal.isNaN()) {
        return normal.toString()
    }
    val value = normal.roundToLong()

    val absValue = abs(value)
    // The sign comes from the rounded value, so -1.256 at precision 2 rounds to -126 and yields
    // "-1.26".
    val sign = if (value < 0) "-" else ""

    if (precision == 0) {
        return sign + absValue / precisionFactor
    } else {
        // Padding keeps the fraction's leading zeros: 1.05 at precision 2 scales to 105, the
        // remainder 5 becomes "05", giving "1.05".
        val remain = (absValue % precisionFactor).toString(precision)
        return sign + absValue / precisionFactor + "." + remain
    }
}


fun Double.toPrecision(precision: Int): String {
    val precisionFactor = pow(10, clamp(precision, 0, 31))
    val normal = this * precisionFactor
    // Out-of-range or infinite results map to signed infinity text, and NaN to unsigned infinity
    // text, before any rounding.
    if (normal < Long.MIN_VALUE) return "-∞"
    if (normal == Double.NEGATIVE_INFINITY) return "-∞"

    if (normal > Long.MAX_VALUE) return "+∞"
    if (normal == Double.POSITIVE_INFINITY) return "+∞"

    if (normal.isNaN()) return "∞"

    val value = normal.roundToLong()

    val absValue = abs(value)
    val sign = if (value < 0) "-" else ""

    if (precision == 0) {
        return sign + absValue / precisionFactor
    } else {
        val remain = (absValue % precisionFactor).toString(precision)
        return sign + absValue / precisionFactor + "." + remain
    }
}

fun Long.toString(minSymbolAmount: Int, prefix: Char = '0'): String {
    return toString().fillSpace(minSymbolAmount, prefix)
}


fun Int.toString(minSymbolAmount: Int, prefix: Char = '0'): String {
    return toString().fillSpace(minSymbolAmount, prefix)
}

fun String.fillSpace(minSymbolAmount: Int, prefix: Char): String {
    var buffer = this
    if (length > minSymbolAmount) {
        return buffer
    }
    // Prepends prefix one character at a time until minSymbolAmount is reached; longer strings
    // come back unchanged.
    while (buffer.length < minSymbolAmount) {
        buffer = prefix + buffer
    }
    return buffer
}
