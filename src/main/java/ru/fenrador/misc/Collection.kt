package ru.fenrador.misc

/**
 * A fold that passes each element first and the accumulator second, in iteration order.
 */
fun <T, R> Iterable<T>.collapse(initial: R, operation: (T, R) -> R): R {
    // Example: listOf(1, 2).collapse("") { e, acc -> acc + e } gives "12".
    return fold(initial) { accumulator, element -> operation(element, accumulator) }
}
