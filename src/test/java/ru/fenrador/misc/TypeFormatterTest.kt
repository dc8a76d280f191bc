/*
 * Tests the number-to-text helpers: fixed fraction digits for Double and Float, infinity symbols,
 * and padding to a minimum width.
 */
package ru.fenrador.misc

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class TypeFormatterTest {
    @Test
    fun toPrecisionPadsFraction() {
        assertEquals("1.05", 1.05.toPrecision(2))
        assertEquals("-3.007", (-3.007).toPrecision(3))
        // With zero digits, 2.6 rounds to "3" and has no decimal point.
        assertEquals("3", 2.6.toPrecision(0))
        assertEquals("1.05", 1.05f.toPrecision(2))
        assertEquals("-0.50", (-0.5f).toPrecision(2))
    }

    @Test
    fun doubleOutOfLongRangeIsInfinity() {
        // 1e300 is beyond the Long range, and the expected result is "+∞" rather than digits.
        assertEquals("+∞", 1e300.toPrecision(2))
        assertEquals("-∞", Double.NEGATIVE_INFINITY.toPrecision(2))
    }

    @Test
    fun numbersArePaddedToMinimumWidth() {
        assertEquals("007", 7.toString(3))
        assertEquals("  42", 42L.toString(4, ' '))
        // A string already longer than the width is left unchanged.
        assertEquals("12345", "12345".fillSpace(3, '0'))
    }
}
