/*
 * Renders a Table as fixed-width text: separator, name, separator, column titles, separator, one
 * line per row up to the longest column, then a closing separator. format is a member extension,
 * so callers need TableFormatter in scope, for example through with. Every cell passes through
 * fixedString, so each column keeps its width on every line.
 */
package ru.fenrador.misc

import kotlin.math.max

object TableFormatter {
    fun Table.format(): String {
        val height = getTableHeight(this)

        val lines = mutableListOf<String>()
        lines.add(drawTableSeparator(this, "-+-"))
        lines.add(drawTableName(this, " | "))
        lines.add(drawTableSeparator(this, "-+-"))
        lines.add(drawTableTitle(this, " | "))
        lines.add(drawTableSeparator(this, "-+-"))

        (0 until height).forEach { line ->
            lines.add(drawTableRow(this, " | ", line))
        }
        lines.add(drawTableSeparator(this, "-+-"))

        return lines.joinToString("\n")
    }

    private fun getTableHeight(table: Table): Int {
        var height = 0

        table.columns.forEach {
            height = max(height, it.values.size)
        }

        return height
    }

    private fun drawTableName(table: Table, border: String): String {
        // Spans all columns plus the borders between them: widths 5 and 7 with a three-character
        // border give 15.
        val width = table.columns.fold(0, { acc, column ->
            acc + column.width
        }) + (table.columns.size - 1) * border.length

        return fixedString(table.name, width)
    }

    private fun drawTableTitle(table: Table, border: String): String {
        return table.columns.map {
            fixedString(it.title, it.width)
        }.joinToString(border)
    }

    private fun drawTableSeparator(table: Table, border: String): String {
        return table.columns.map {
            fixedString("", it.width, '-')
        }.joinToString(border)
    }

    private fun drawTableRow(table: Table, border: String, line: Int): String {
        return table.columns.map {
            // Columns shorter than the tallest show "-" in their missing rows.
            val value = it.values.getOrNull(line) ?: "-"
            fixedString(value, it.width)
        }.joinToString(border)
    }

    /**
     * Cuts longer values and pads shorter ones: "abc" at size 5 becomes "abc" plus two fill
     * characters.
     */
    private fun fixedString(value: String, size: Int, fill: Char = ' '): String {
        if (value.length >= size) {
            return value.substring(0, size)
        }

        var result = value
        while (result.length < size) {
            result += fill
        }
        return result
    }
}
