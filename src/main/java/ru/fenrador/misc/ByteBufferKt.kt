/*
 * Builds native-order NIO buffers from arrays, varargs and index factories, copies buffers back
 * into primitive arrays, converts between float and double buffers, and deflates or inflates byte
 * arrays. The typed DirectXxxBuffer helpers allocate direct storage, and the array converters
 * reuse them. Factory and vararg builders fill by relative put and then flip, so the result reads
 * from 0 up to the element count. Converters using absolute puts leave position at 0 and limit at
 * capacity. compress and decompress share one file-level output array that grows by doubling and
 * keeps its larger size for later calls.
 */
package ru.fenrador.misc

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.DoubleBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.LongBuffer
import java.nio.ShortBuffer
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.Inflater
import kotlin.math.min

// Shared output buffer for compress/decompress, doubled whenever it turns out too small
private var buffer = ByteArray(1000)

/**
 * The rewind makes put transfer indices 0 until the source limit, not the capacity, into a heap
 * buffer sized to capacity. Afterwards the source position is reset to 0 rather than restored to
 * its earlier value.
 */
fun DoubleBuffer.clone(): DoubleBuffer {
    val clone =
        ByteBuffer.allocate(this.capacity() * java.lang.Double.BYTES).order(ByteOrder.nativeOrder()).asDoubleBuffer()
    rewind() //copy from the beginning
    clone.put(this)
    rewind()
    return clone
}

/**
 * For example, doubleBufferOf(1.0, 2.0) allocates 16 direct bytes and returns position 0, limit 2.
 */
fun doubleBufferOf(vararg args: Double): DoubleBuffer {
    val buffer =
        ByteBuffer.allocateDirect(args.size * java.lang.Double.BYTES).order(ByteOrder.nativeOrder()).asDoubleBuffer()
    args.forEach { buffer.put(it) }
    buffer.flip()
    return buffer
}

/**
 * Reads by absolute index across the whole capacity, ignoring the source position and limit. Each
 * value is narrowed with toFloat, so precision is lost and magnitudes beyond the float range
 * become infinity.
 */
fun DoubleBuffer.toDirectFloatBuffer(): FloatBuffer {
    val elements = this.capacity()
    val buffer = DirectFloatBuffer(elements)

    (0 until elements).forEach {
        buffer.put(it, this[it].toFloat())
    }

    return buffer
}

/**
 * The byte size is the Int product elements * 8, which overflows for counts above Int.MAX_VALUE /
 * 8.
 */
fun DirectDoubleBuffer(elements: Int): DoubleBuffer {
    return ByteBuffer.allocateDirect(elements * java.lang.Double.BYTES).order(ByteOrder.nativeOrder()).asDoubleBuffer()
}

/**
 * The factory is called once per index in ascending order. The flip then sets limit to elements
 * and position to 0.
 */
fun DirectDoubleBuffer(elements: Int, factory: (Int) -> Double): DoubleBuffer {
    val buffer = DirectDoubleBuffer(elements)

    (0 until elements).forEach {
        buffer.put(factory(it))
    }

    buffer.flip()
    return buffer
}

/**
 * Uses absolute gets over the full capacity, so every slot is returned whatever the position and
 * limit are.
 */
fun DoubleBuffer.toDoubleArray(): DoubleArray {
    return DoubleArray(capacity()) { index -> get(index) }
}

fun DoubleArray.toDirectDoubleBuffer(): DoubleBuffer {
    return DirectDoubleBuffer(size) { this[it] }
}

fun FloatBuffer.clone(): FloatBuffer {
    val output = ByteBuffer.allocate(this.capacity() * java.lang.Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer()
    rewind() //copy from the beginning
    output.put(this)
    rewind()
    return output
}

fun floatBufferOf(vararg args: Float): FloatBuffer {
    val buffer =
        ByteBuffer.allocateDirect(args.size * java.lang.Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer()
    args.forEach { buffer.put(it) }
    buffer.flip()
    return buffer
}

/**
 * Widening to double is exact; as with the reverse conversion, all capacity slots are copied by
 * absolute index.
 */
fun FloatBuffer.toDirectDoubleBuffer(): DoubleBuffer {
    val elements = this.capacity()
    val buffer = DirectDoubleBuffer(elements)

    (0 until elements).forEach {
        buffer.put(it, this[it].toDouble())
    }

    return buffer
}

fun DirectFloatBuffer(elements: Int): FloatBuffer {
    return ByteBuffer.allocateDirect(elements * java.lang.Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer()
}

fun DirectFloatBuffer(elements: Int, factory: (Int) -> Float): FloatBuffer {
    val buffer = DirectFloatBuffer(elements)

    (0 until elements).forEach {
        buffer.put(factory(it))
    }
    buffer.flip()
    return buffer
}

fun FloatBuffer.toFloatArray(): FloatArray {
    return FloatArray(capacity()) { index -> get(index) }
}

fun FloatArray.toDirectFloatBuffer(): FloatBuffer {
    return DirectFloatBuffer(size) { this[it] }
}

/**
 * Native order here matters only for multi-byte views taken from the buffer later, such as
 * asShortBuffer.
 */
fun DirectByteBuffer(elements: Int): ByteBuffer {
    return ByteBuffer.allocateDirect(elements).order(ByteOrder.nativeOrder())
}

fun DirectByteBuffer(elements: Int, factory: (Int) -> Byte): ByteBuffer {
    val buffer = DirectByteBuffer(elements)

    (0 until elements).forEach {
        buffer.put(factory(it))
    }
    buffer.flip()
    return buffer
}

fun DirectShortBuffer(elements: Int): ShortBuffer {
    return ByteBuffer.allocateDirect(elements * java.lang.Short.BYTES).order(ByteOrder.nativeOrder()).asShortBuffer()
}

fun DirectShortBuffer(elements: Int, factory: (Int) -> Short): ShortBuffer {
    val buffer = DirectShortBuffer(elements)

    (0 until elements).forEach {
        buffer.put(factory(it))
    }
    buffer.flip()
    return buffer
}

fun DirectIntBuffer(elements: Int): IntBuffer {
    return ByteBuffer.allocateDirect(elements * java.lang.Integer.BYTES).order(ByteOrder.nativeOrder()).asIntBuffer()
}

fun DirectIntBuffer(elements: Int, factory: (Int) -> Int): IntBuffer {
    val buffer = DirectIntBuffer(elements)

    (0 until elements).forEach {
        buffer.put(factory(it))
    }
    buffer.flip()
    return buffer
}

/**
 * The buffer wraps the same storage as the UByteArray, so writes through either show in both. Its
 * order is the heap default, big-endian.
 */
@ExperimentalUnsignedTypes
fun UByteArray.toByteBuffer(): ByteBuffer {
    return ByteBuffer.wrap(asByteArray())
}

@ExperimentalUnsignedTypes
fun UByteArray.toDirectByteBuffer(): ByteBuffer {
    return asByteArray().toDirectByteBuffer()
}

/**
 * After the relative put the position equals size; clear sets position back to 0 and limit to
 * capacity, so all bytes are readable.
 */
@ExperimentalUnsignedTypes
fun ByteArray.toDirectByteBuffer(): ByteBuffer {
    val buffer = DirectByteBuffer(size)
    buffer.put(this)
    buffer.clear()
    return buffer
}


fun ByteArray.toByteBuffer(): ByteBuffer {
    return ByteBuffer.wrap(this)
}


fun ShortArray.toDirectShortBuffer(): ShortBuffer {
    return DirectShortBuffer(size) { this[it] }
}

fun IntArray.toDirectIntBuffer(): IntBuffer {
    return DirectIntBuffer(size) { this[it] }
}

/**
 * Stores one byte per element, 1 for true and 0 for false, by absolute index, so the position
 * stays 0.
 */
fun BooleanArray.toDirectByteBufferBooleanAsByte(): ByteBuffer {
    val buffer = DirectByteBuffer(size)
    indices.forEach {
        buffer.put(it, if (this[it]) 1 else 0)
    }
    return buffer
}

/**
 * The view takes the native order set on the buffer; absolute puts leave the buffer position at 0,
 * so no flip is needed.
 */
fun ShortArray.toDirectByteBuffer(): ByteBuffer {
    val buffer = DirectByteBuffer(size * java.lang.Short.BYTES)
    val shortBuffer = buffer.asShortBuffer()
    indices.forEach {
        shortBuffer.put(it, this[it])
    }
    return buffer
}

/**
 * For example, intArrayOf(1, 2) yields an 8-byte buffer with position 0 and limit 8, each int laid
 * out in native order.
 */
fun IntArray.toDirectByteBuffer(): ByteBuffer {
    val buffer = DirectByteBuffer(size * java.lang.Integer.BYTES)
    val intBuffer = buffer.asIntBuffer()
    indices.forEach {
        intBuffer.put(it, this[it])
    }
    return buffer
}

fun LongArray.toDirectByteBuffer(): ByteBuffer {
    val buffer = DirectByteBuffer(size * java.lang.Long.BYTES)
    val longBuffer = buffer.asLongBuffer()
    indices.forEach {
        longBuffer.put(it, this[it])
    }
    return buffer
}

fun FloatArray.toDirectByteBuffer(): ByteBuffer {
    val buffer = DirectByteBuffer(size * java.lang.Float.BYTES)
    val floatBuffer = buffer.asFloatBuffer()
    indices.forEach {
        floatBuffer.put(it, this[it])
    }
    return buffer
}

fun DoubleArray.toDirectByteBuffer(): ByteBuffer {
    val buffer = DirectByteBuffer(size * java.lang.Double.BYTES)
    val doubleBuffer = buffer.asDoubleBuffer()
    indices.forEach {
        doubleBuffer.put(it, this[it])
    }
    return buffer
}



fun shortBufferOf(vararg args: Short): ShortBuffer {
    val buffer =
        ByteBuffer.allocateDirect(args.size * java.lang.Short.BYTES).order(ByteOrder.nativeOrder()).asShortBuffer()
    args.forEach { buffer.put(it) }
    buffer.flip()
    return buffer
}

fun intBufferOf(vararg args: Int): IntBuffer {
    val buffer =
        ByteBuffer.allocateDirect(args.size * java.lang.Integer.BYTES).order(ByteOrder.nativeOrder()).asIntBuffer()
    args.forEach { buffer.put(it) }
    buffer.flip()
    return buffer
}

fun longBufferOf(vararg args: Long): LongBuffer {
    val buffer =
        ByteBuffer.allocateDirect(args.size * java.lang.Long.BYTES).order(ByteOrder.nativeOrder()).asLongBuffer()
    args.forEach { buffer.put(it) }
    buffer.flip()
    return buffer
}

/**
 * The result shares storage with the array from toByteArray, which for a heap buffer is its
 * backing array.
 */
fun ByteBuffer.toUByteArray(): UByteArray {
    return toByteArray().asUByteArray()
}

/**
 * A direct buffer is copied over its full capacity by absolute index. A heap buffer returns its
 * backing array itself, so writes to the result change the buffer, and neither array offset nor
 * position is applied.
 */
fun ByteBuffer.toByteArray(): ByteArray {
    if (this.isDirect) {
        val bytes = ByteArray(capacity())
        bytes.put(this)
        return bytes
    } else {
        return array()
    }
}

/**
 * Copies min(size, capacity) bytes by absolute index starting at 0, without moving the buffer
 * position. Array elements past that count keep their old values.
 */
fun ByteArray.put(buffer: ByteBuffer) {
    val length = min(size, buffer.capacity())
    (0 until length).forEach { index ->
        this[index] = buffer.get(index)
    }
}

/**
 * The element count is capacity divided by element width, so trailing bytes that do not fill a
 * whole short are ignored, e.g. 7 bytes give 3 shorts. The view takes the source buffer's order.
 */
fun ShortArray.put(buffer: ByteBuffer) {
    val length = min(size, buffer.capacity() / java.lang.Short.BYTES)
    val shorts = buffer.asShortBuffer()
    (0 until length).forEach { index ->
        this[index] = shorts.get(index)
    }
}

/**
 * For example, a 10-byte buffer gives 2 ints and its last 2 bytes are ignored. The int view takes
 * the order set on the source buffer.
 */
fun IntArray.put(buffer: ByteBuffer) {
    val length = min(size, buffer.capacity() / java.lang.Integer.BYTES)
    val ints = buffer.asIntBuffer()
    (0 until length).forEach { index ->
        this[index] = ints.get(index)
    }
}

fun LongArray.put(buffer: ByteBuffer) {
    val length = min(size, buffer.capacity() / java.lang.Long.BYTES)
    val longs = buffer.asLongBuffer()
    (0 until length).forEach { index ->
        this[index] = longs.get(index)
    }
}

fun FloatArray.put(buffer: ByteBuffer) {
    val length = min(size, buffer.capacity() / java.lang.Float.BYTES)
    val floats = buffer.asFloatBuffer()
    (0 until length).forEach { index ->
        this[index] = floats.get(index)
    }
}

fun DoubleArray.put(buffer: ByteBuffer) {
    val length = min(size, buffer.capacity() / java.lang.Double.BYTES)
    val doubles = buffer.asDoubleBuffer()
    (0 until length).forEach { index ->
        this[index] = doubles.get(index)
    }
}

/**
 * Deflates the whole input in a single deflate call into the shared buffer. If the output did not
 * fit, it doubles the buffer and starts over with a fresh Deflater. For example, output of 2500
 * bytes fails at 1000 and 2000 and succeeds at 4000, after which the buffer stays 4000. Empty
 * input returns an empty array, not a deflate header.
 */
fun ByteArray.compress(): ByteArray {
    if (isEmpty()) return ByteArray(0)

    val d = Deflater()

    d.setInput(this)
    d.finish()

    val size = d.deflate(buffer)

    d.end()

    return if (d.finished()) {
        // Copying the used prefix keeps the returned array independent of the shared buffer, which
        // later calls overwrite.
        buffer.slice(0 until size).toByteArray()
    } else {
        // Each retry recurses, so the depth grows with log2 of the compressed size over the
        // starting 1000.
        buffer = ByteArray(buffer.size * 2)
        compress()
    }

}

/**
 * Inflates in one call into the shared buffer, doubling and retrying until the whole stream fits.
 * Empty input gives an empty array. Truncated input, or a stream that needs a preset dictionary,
 * leaves the buffer unfilled and throws DataFormatException.
 */
fun ByteArray.decompress(): ByteArray {
    if (isEmpty()) return ByteArray(0)
    val d = Inflater()

    d.setInput(this)

    val size = d.inflate(buffer)

    d.end()

    return if (d.finished()) {
        buffer.slice(0 until size).toByteArray()
    } else if (size < buffer.size) {
        throw DataFormatException("Incomplete deflate data")
    } else {
        buffer = ByteArray(buffer.size * 2)
        decompress()
    }
}
