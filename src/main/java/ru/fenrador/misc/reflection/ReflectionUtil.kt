/*
 * Reads Kotlin properties by reflection: one named value, every property value of an exact type,
 * or mutable String, Int and Boolean properties wrapped as CustomProperty get/set pairs bound to
 * one instance. Each path turns off access checks before calling, so private members can be read
 * too.
 */
package ru.fenrador.misc.reflection

import ru.fenrador.misc.property.BooleanProperty
import ru.fenrador.misc.property.CustomProperty
import ru.fenrador.misc.property.IntProperty
import ru.fenrador.misc.property.StringProperty
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

object ReflectionUtil {
    inline fun <Type : Any, reified Value> readField(clazz: KClass<Type>, instance: Type, name: String): Value? {
        // Takes the first member with this name; a function of that name, no match, or a value of
        // another type all give null.
        val property = clazz.members.firstOrNull { it.name == name } as? KProperty<*> ?: return null
        property.isAccessible = true
        return property.call(instance) as? Value
    }

    inline fun <reified CustomClass : Any> instancesByClass(source: Any): List<CustomClass> {
        val result = mutableListOf<CustomClass>()
        source::class.members.forEach {
            if (it is KProperty<*>) {
                // Matches the declared class exactly, so a property typed as a subclass or
                // supertype is skipped.
                if (it.returnType.classifier == CustomClass::class) {
                    it.isAccessible = true
                    result += it.call(source) as CustomClass
                }
            }
        }
        return result
    }


    @Suppress("UNCHECKED_CAST")
    fun properties(instance: Any): List<CustomProperty<*>> {
        val propertyList = instance::class.memberProperties.filterIsInstance<KMutableProperty<*>>()
        propertyList.forEach { it.isAccessible = true }

        return propertyList.mapNotNull {
            // Other property types are dropped by mapNotNull; each wrapper's closures read and
            // write the live field on the given instance.
            when (it.returnType.classifier) {
                String::class -> StringProperty(it.name, { value: String -> it.setter.call(instance, value) }, { it.getter.call(instance) as String })
                Int::class -> IntProperty(it.name, { value: Int -> it.setter.call(instance, value) }, { it.getter.call(instance) as Int })
                Boolean::class -> BooleanProperty(it.name, { value: Boolean -> it.setter.call(instance, value) }, { it.getter.call(instance) as Boolean })
                else -> null
            }
        }
    }
}
