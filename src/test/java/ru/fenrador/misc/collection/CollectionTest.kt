/*
 * Tests a PriorityQueue built with natural or given comparator order, including removal from the
 * middle and removal through its iterator. Also covers pollAll on a deque and mean, min and max
 * bounds.
 */
package ru.fenrador.misc.collection

import java.util.ArrayDeque
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class CollectionTest {
    /**
     * Polls until poll() returns null, which generateSequence treats as the end, so the list holds
     * the full poll order.
     */
    private fun <E> PriorityQueue<E>.drain(): List<E> = generateSequence { poll() }.toList()

    @Test
    fun priorityQueuePollsInComparatorOrder() {
        val queue = PriorityQueue.create<Int>()
        listOf(5, 3, 9, 1, 7, 2, 8, 6, 4).forEach { queue.add(it) }
        // Removing an inner value and the current minimum must keep the order of the rest intact.
        queue.remove(7)
        queue.remove(1)
        assertEquals(listOf(2, 3, 4, 5, 6, 8, 9), queue.drain())
        assertNull(queue.poll())

        // compareByDescending on length makes the longest string come out first.
        val byLength = PriorityQueue.create(compareByDescending<String> { it.length })
        byLength.addAll(listOf("bb", "a", "dddd", "ccc"))
        assertEquals(listOf("dddd", "ccc", "bb", "a"), byLength.drain())
    }

    @Test
    fun removeAtRefillsFromTheEnd() {
        // The last element moves into a slot on another branch and has to sift up there.
        val queue = PriorityQueue.create<Int>()
        listOf(0, 10, 1, 11, 12, 2, 3).forEach { queue.add(it) }
        queue.remove(11)
        assertEquals(listOf(0, 1, 2, 3, 10, 12), queue.drain())

        // Removing through the iterator takes the same path; 3 moves behind the cursor and is
        // still visited.
        val iterated = PriorityQueue.create<Int>()
        listOf(0, 10, 1, 11, 12, 2, 3).forEach { iterated.add(it) }
        iterated.removeIf { it == 0 || it == 11 || it == 3 }
        assertEquals(listOf(1, 2, 10, 12), iterated.drain())
    }

    @Test
    fun pollAllDrainsQueue() {
        val queue = ArrayDeque(listOf("a", "b", "c"))
        // pollAll returns elements in queue order and empties the deque, so a second call gives an
        // empty list.
        assertEquals(listOf("a", "b", "c"), queue.pollAll())
        assertEquals(emptyList<String>(), queue.pollAll())
    }

    @Test
    fun boundsGiveMeanMinMax() {
        // The expected bound lists mean, min and max in that order; the mean of 2, -1 and 5 is 6 /
        // 3 = 2.0.
        assertEquals(DoubleCollectionBound(2.0, -1.0, 5.0), DoubleCollectionBound.calculate(listOf(2.0, -1.0, 5.0)))
    }
}
