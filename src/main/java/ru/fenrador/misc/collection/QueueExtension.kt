/*
 * Drains the queue by polling until null, returning the elements in poll order, or an empty list.
 */
package ru.fenrador.misc.collection

import java.util.Queue

fun <T> Queue<T>.pollAll() : List<T> {
    var list : MutableList<T>? = null
    while (true) {
        val message = poll() ?: break

        if (list == null) {
            list = mutableListOf()
        }
        list.add(message)
    }
    return list ?: emptyList()
}
