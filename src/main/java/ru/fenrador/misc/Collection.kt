package ru.fenrador.misc

/**
 * A fold that passes each element first and the accumulator second, in iteration order.
 */
fun <T, R> Iterable<T>.collapse(initial: R, operation: (T, R) -> R): R {
    var accumulator = initial
    forEach {
        accumulator = operation(it, accumulator)
    }
    return accumulator
}
