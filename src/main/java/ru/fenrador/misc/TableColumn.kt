/*
 * Holds one column's fixed character width, header title and cell values.
 */
package ru.fenrador.misc

data class TableColumn(val width: Int, val title: String, val values: List<String>)
