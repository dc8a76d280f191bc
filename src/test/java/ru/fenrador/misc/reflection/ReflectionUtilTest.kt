/*
 * Tests reflection helpers on Sample: reading a property by name, collecting every property value
 * of a given class, and wrapping properties as CustomProperty getter and setter pairs.
 */
package ru.fenrador.misc.reflection

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import ru.fenrador.misc.property.CustomProperty

class ReflectionUtilTest {
    class Point(val x: Int)

    class Sample {
        private val secret = "hidden"
        var title = "first"
        var count = 1
        var enabled = false
        var ratio = 0.5
        val fixed = "constant"
        val origin = Point(0)
        val corner = Point(3)
        private val hidden = Point(7)
        private var note = "private"
    }

    @Test
    fun readFieldReachesPrivateProperty() {
        val sample = Sample()
        // A private property can be read; an unknown name gives null instead of throwing.
        assertEquals("hidden", ReflectionUtil.readField<Sample, String>(Sample::class, sample, "secret"))
        assertNull(ReflectionUtil.readField<Sample, String>(Sample::class, sample, "missing"))
    }

    @Test
    fun instancesByClassCollectsPropertiesOfThatType() {
        val points = ReflectionUtil.instancesByClass<Point>(Sample())
        // The private "hidden" point is included too; sorting removes any dependence on
        // declaration order.
        assertEquals(listOf(0, 3, 7), points.map { it.x }.sorted())
    }

    @Test
    fun propertiesWrapMutableStringIntBoolean() {
        val sample = Sample()
        val properties = ReflectionUtil.properties(sample).associateBy { it.name }
        // Only var properties of type String, Int or Boolean are wrapped, private ones included;
        // vals and the Double ratio are left out.
        assertEquals(setOf("title", "count", "enabled", "note"), properties.keys)
        assertEquals("private", properties.getValue("note").getter())

        @Suppress("UNCHECKED_CAST")
        val count = properties.getValue("count") as CustomProperty<Int>
        // The setter writes through to the sample object, and the getter then reads the new value
        // back.
        count.setter(5)
        assertEquals(5, sample.count)
        assertEquals(5, count.getter())
    }
}
