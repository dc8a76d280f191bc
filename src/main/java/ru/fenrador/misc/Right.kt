/*
 * Wraps a single value as an Either whose second type is Nothing.
 */
package ru.fenrador.misc

data class Right<out T>(val value: T): Either<T, Nothing>()
