/*
 * Declares one no-argument render operation, deprecated as too abstract.
 */
package ru.fenrador.misc

@Deprecated("Extremely abstract")
interface Renderable {
    fun render()
}
