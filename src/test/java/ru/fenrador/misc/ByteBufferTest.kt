/*
 * Tests the buffer helpers in two groups: arrays and buffers turned into direct buffers and read
 * back, and byte arrays that are compressed and then decompressed. Each check compares whole
 * arrays, so any change in order, length or element conversion makes it fail.
 */
package ru.fenrador.misc

import java.util.zip.DataFormatException
import kotlin.random.Random
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ByteBufferTest {
    @Test
    fun arraysRoundTripThroughDirectBuffers() {
        val ints = intArrayOf(1, -2, Int.MAX_VALUE)
        val buffer = ints.toDirectByteBuffer()
        val back = IntArray(3)
        // The assertion after this expects the three ints read back from the buffer in their
        // original order.
        back.put(buffer)
        assertArrayEquals(ints, back)
        assertTrue(buffer.isDirect)

        val floats = doubleBufferOf(1.5, -2.25).toDirectFloatBuffer()
        assertArrayEquals(floatArrayOf(1.5f, -2.25f), floats.toFloatArray())

        val doubles = doubleArrayOf(3.0, 4.0).toDirectDoubleBuffer()
        doubles.get()
        assertArrayEquals(doubleArrayOf(3.0, 4.0), doubles.clone().toDoubleArray())

        // Each boolean becomes one byte, true as 1 and false as 0.
        val booleans = booleanArrayOf(true, false, true).toDirectByteBufferBooleanAsByte()
        assertArrayEquals(byteArrayOf(1, 0, 1), booleans.toByteArray())
    }

    @Test
    fun decompressGivesCompressedInputBack() {
        val text = "hello hello hello hello".toByteArray()
        assertArrayEquals(text, text.compress().decompress())

        // Random bytes do not shrink, so both directions outgrow the initial shared buffer.
        val noise = Random(1).nextBytes(5000)
        assertArrayEquals(noise, noise.compress().decompress())

        // Empty input gives empty output in both directions, not a header or an exception.
        assertEquals(0, ByteArray(0).compress().size)
        assertEquals(0, ByteArray(0).decompress().size)

        val compressed = text.compress()
        // Half of a valid compressed stream must raise DataFormatException instead of returning
        // partial bytes.
        assertThrows<DataFormatException> { compressed.copyOf(compressed.size / 2).decompress() }
    }
}
