/*
 * Declares a deprecated single-method contract for objects that run an update step.
 */
package ru.fenrador.misc

@Deprecated("Extremely abstract")
interface Updatable {
    fun update()
}
