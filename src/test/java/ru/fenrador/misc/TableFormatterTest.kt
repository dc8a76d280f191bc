/*
 * Checks the exact text of a formatted table whose columns hold different numbers of rows.
 */
package ru.fenrador.misc

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import ru.fenrador.misc.TableFormatter.format

class TableFormatterTest {
    @Test
    fun formatsColumnsOfDifferentHeights() {
        val table = Table("Stock", listOf(
            TableColumn(4, "Item", listOf("bolts", "nut")),
            TableColumn(3, "Qty", listOf("12"))
        ))
        val expected = listOf(
            "-----+----",
            "Stock     ",
            "-----+----",
            "Item | Qty",
            "-----+----",
            "bolt | 12 ",
            "nut  | -  ",
            "-----+----",
        )
        assertEquals(expected, table.format().lines())
    }
}
