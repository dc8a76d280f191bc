package ru.fenrador.misc

/**
 * Describes the sign of a value: positive, zero or negative.
 * ZERO - = 0, POSITIVE - > 0, NEGATIVE - < 0
 */
enum class Tee {
    POSITIVE,
    ZERO,
    NEGATIVE
}
