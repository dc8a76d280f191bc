/*
 * Named Boolean property exposed through caller-supplied setter and getter lambdas.
 */
package ru.fenrador.misc.property

class BooleanProperty(
    override val name: String,
    override val setter: (Boolean) -> Unit,
    override val getter: () -> Boolean
) : CustomProperty<Boolean>
