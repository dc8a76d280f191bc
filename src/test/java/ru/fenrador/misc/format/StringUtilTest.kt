/*
 * Tests grouping by thousands with an apostrophe separator, rounding combined with grouping,
 * percent formatting and camel case splitting.
 */
package ru.fenrador.misc.format

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import ru.fenrador.misc.format.StringUtil.formatAsPercent
import ru.fenrador.misc.format.StringUtil.formatGrouped
import ru.fenrador.misc.format.StringUtil.toPrecisionGrouped

class StringUtilTest {
    @Test
    fun numbersAreGroupedByThousands() {
        assertEquals("1'234'567", 1234567L.formatGrouped())
        assertEquals("123", 123L.formatGrouped())
        assertEquals("1'234.50", 1234.5.toPrecisionGrouped(2))
        assertEquals("-12'345.07", (-12345.07).toPrecisionGrouped(2))
        // With no fraction digits, 1234.5 rounds up to 1'235.
        assertEquals("1'235", 1234.5.toPrecisionGrouped(0))
        assertEquals("+∞", 1e300.toPrecisionGrouped(2))
    }

    @Test
    fun percentAndCamelCase() {
        // 0.256 is shown as a whole percent: 25.6 rounds to 26.
        assertEquals("26%", 0.256f.formatAsPercent())
        // A digit stays attached to the word before it.
        assertEquals(listOf("Camel", "Case", "Split2"), StringUtil.camelCaseSplit("CamelCaseSplit2"))
    }
}
