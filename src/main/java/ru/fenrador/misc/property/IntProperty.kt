/*
 * Named Int property exposed through caller-supplied setter and getter lambdas.
 */
package ru.fenrador.misc.property

class IntProperty(
    override val name: String,
    override val setter: (Int) -> Unit,
    override val getter: () -> Int
) : CustomProperty<Int>
