/*
 * Named value reached only through a setter and getter function pair.
 */
package ru.fenrador.misc.property

interface CustomProperty<Value> {
    val name: String
    val setter: (Value) -> Unit
    val getter: () -> Value
}
