package ru.fenrador.misc

/**
 * ZERO - = 0, POSITIVE - > 0, NEGATIVE - < 0
 */
enum class Tee {
    /**
     * Describes the sign of a value: positive, zero or negative.
     */
    POSITIVE,
    ZERO,
    NEGATIVE
}
