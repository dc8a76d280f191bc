/*
 * Prints a two-column price table using grouped and plain precision formatting, then one pick from
 * a 1:9 weighted list with a fixed seed.
 */
package ru.fenrador.misc

import kotlin.random.Random
import ru.fenrador.misc.TableFormatter.format
import ru.fenrador.misc.format.StringUtil.toPrecisionGrouped

fun main() {
    val table = Table("Fruit", listOf(
        TableColumn(6, "Name", listOf("apple", "pear")),
        TableColumn(8, "Price", listOf(1234.5.toPrecisionGrouped(2), 0.75.toPrecision(2)))
    ))
    println(table.format())
    println(Random(42).nextWeighted(listOf("rare" to 1.0, "common" to 9.0)))
}
