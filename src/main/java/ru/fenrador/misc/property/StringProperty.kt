/*
 * Named String property exposed through caller-supplied setter and getter lambdas.
 */
package ru.fenrador.misc.property

class StringProperty(
    override val name: String,
    override val setter: (String) -> Unit,
    override val getter: () -> String
) : CustomProperty<String>
