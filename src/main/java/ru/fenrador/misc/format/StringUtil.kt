/*
 * Formats values for display: digit grouping with an apostrophe every three digits,
 * fixed-precision decimals built on that grouping, whole percentages and camel-case splitting.
 */
package ru.fenrador.misc.format

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

import ru.fenrador.misc.clamp
import ru.fenrador.misc.pow
import ru.fenrador.misc.toString

object StringUtil {
    val NON_BREAK_SPACE = 160.toChar().toString()
    val NUMBER_SEPARATOR = "'"
    val NUMBER_GROUP_SIZE = 3


    /**
     * Keeps only words that start with an uppercase letter, so "fooBarBaz" gives Bar and Baz, and
     * "HTTPServer" gives H, T, T, P and Server.
     */
    fun camelCaseSplit(source: String): List<String> {
        val camelCase = Regex("([A-Z][a-z0-9]*)")
        return camelCase.findAll(source).toList().map { it.value }
    }

    /**
     * Example: 1234567 reversed is 7654321, which is cut into 765, 432 and 1; these are reversed,
     * each chunk is reversed back, and they are joined as 1'234'567.
     */
    fun Long.formatGrouped(): String {
        // groups are counted from the lowest digit
        return toString().reversed().chunked(NUMBER_GROUP_SIZE).reversed().joinToString(NUMBER_SEPARATOR) { it.reversed() }
    }

    /**
     * Example: 1234.5 with precision 2 gives normal 123450.0, whole 1234 and fraction 50,
     * printed as "1'234" plus "." plus the formatted fraction.
     */
    fun Double.toPrecisionGrouped(precision: Int): String {
        val precisionFactor = 10.pow(precision.clamp(0, 31))
        val normal = this * precisionFactor
        // Scaled values outside the Long range return infinity markers instead of going through
        // roundToLong.
        if (normal < Long.MIN_VALUE || normal == Double.NEGATIVE_INFINITY) return "-∞"
        if (normal > Long.MAX_VALUE || normal == Double.POSITIVE_INFINITY) return "+∞"
        if (normal.isNaN()) return "∞"


        val rounded = normal.roundToLong()
        // Grouping runs on the absolute value, and the sign is added afterwards so it never lands
        // inside a digit group.
        val absValue = abs(rounded)

        val sign = if (rounded < 0) "-" else ""


        val whole = absValue / precisionFactor
        val fraction = absValue % precisionFactor

        val wholeText = whole.formatGrouped()


        if (precision == 0) return sign + wholeText
        val fractionText = fraction.toString(precision)
        return sign + wholeText + "." + fractionText

    }

    fun Float.formatAsPercent(): String {
        // Example: 0.125f becomes 12.5, which rounds to 13 and prints as "13%".
        return (this * 100.0f).roundToInt().toString() + "%"
    }

}
