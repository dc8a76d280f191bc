package ru.fenrador.misc

/**
 * A value of one of two types; Right holds the first.
 */
abstract class Either<out R, out L>
