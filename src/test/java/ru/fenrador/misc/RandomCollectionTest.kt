/*
 * Tests weighted random picks and random strings with fixed seeds, so results repeat between runs.
 * Weighted picks are checked by their frequencies, by a null result when no item has positive
 * weight, and by the errors raised for bad weights.
 */
package ru.fenrador.misc

import kotlin.random.Random
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RandomCollectionTest {
    @Test
    fun weightedPickFollowsWeights() {
        val random = Random(7)
        val items = listOf("never" to 0.0, "one" to 1.0, "three" to 3.0)
        // Over 4000 draws, "one" and "three" should get about 1000 and 3000 hits; the 2.7..3.3
        // window allows for sampling noise around the 3:1 weight ratio.
        val counts = (1..4000).groupingBy { items.randomWeightedOrNull(random) }.eachCount()
        // An item with zero weight is never picked, so it has no count at all.
        assertEquals(null, counts["never"])
        val ratio = counts.getValue("three").toDouble() / counts.getValue("one")
        assertTrue(ratio in 2.7..3.3, "ratio $ratio")

        val map = mapOf("a" to 0.0, "b" to 2.0)
        // With "a" at weight 0, every one of the 50 draws must return "b".
        repeat(50) { assertEquals("b", random.nextWeightedOrNull(map)) }
    }

    @Test
    fun allZeroWeightsGiveNull() {
        assertNull(listOf("a" to 0.0, "b" to 0.0).randomWeightedOrNull(Random(1)))
        assertNull(Random(1).nextWeightedOrNull(emptyList<Pair<String, Double>>()))
    }

    @Test
    fun invalidWeightsThrow() {
        val random = Random(1)
        assertThrows<Error> { listOf("a" to -1.0, "b" to 1.0).randomWeightedOrNull(random) }
        assertThrows<Error> { listOf("a" to Double.POSITIVE_INFINITY, "b" to 1.0).randomWeightedOrNull(random) }
        // The non-null variants treat a zero weight as an error, while randomWeightedOrNull
        // accepts it.
        assertThrows<Error> { listOf("a" to 0.0, "b" to 1.0).randomWeighted(random) }
        assertThrows<Error> { random.nextWeighted(listOf("a" to 0.0, "b" to 1.0)) }
        // An empty list throws an Exception with exactly this message rather than returning null.
        val empty = assertThrows<Exception> { random.nextWeighted(emptyList<Pair<String, Double>>()) }
        assertEquals("Collection must be non empty", empty.message)
    }

    @Test
    fun nextStringUsesRangeAndSource() {
        val random = Random(3)
        repeat(100) {
            val text = random.nextString(2..5, "xyz")
            assertTrue(text.length in 2..5, text)
            assertTrue(text.all { it in "xyz" }, text)
        }
        // The empty range 5..4 and an empty source both give an empty string instead of throwing.
        assertEquals("", random.nextString(5..4))
        assertEquals("", random.nextString(source = ""))
    }
}
