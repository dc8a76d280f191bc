package ru.fenrador.misc

/**
 * Integer power by repeated multiplication; Long keeps results up to 10^18 exact.
 */
fun pow(base: Int, exponent: Int): Long {
    var result = 1L
    // A zero or negative exponent repeats nothing, so the result is 1.
    repeat(exponent) {
        result *= base
    }
    return result
}

@JvmName("powExtension")
fun Int.pow(exponent: Int): Long {
    return pow(this, exponent)
}

fun clamp(value: Int, min: Int, max: Int): Int {
    // coerceIn throws when min is greater than max.
    return value.coerceIn(min, max)
}

@JvmName("clampExtension")
fun Int.clamp(min: Int, max: Int): Int {
    return clamp(this, min, max)
}
