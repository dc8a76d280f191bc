package ru.fenrador.misc.collection

/**
 * A binary min-heap kept in a list: every element compares greater than or equal to its parent,
 * and the root is the smallest under the comparator.
 */
class PriorityQueue<E>(val comparator: Comparator<in E>) : AbstractMutableCollection<E>() {
    private val values = ArrayList<E>()


    override val size: Int
        get() = values.size

    override fun isEmpty(): Boolean {
        return values.isEmpty()
    }

    override fun clear() {
        values.clear()
    }

    override fun contains(element: E): Boolean {
        return values.contains(element)
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        return values.containsAll(elements)
    }

    /**
     * The iterator walks the backing list in heap order, not sorted order. It removes through
     * removeAt; an element that removeAt moves behind the cursor is visited after the list.
     */
    override fun iterator(): MutableIterator<E> {
        return object : MutableIterator<E> {
            private var cursor = 0
            private var lastIndex = -1
            private var lastMoved: E? = null
            private val movedBehind = ArrayDeque<E>()

            override fun hasNext(): Boolean {
                return cursor < size || movedBehind.isNotEmpty()
            }

            override fun next(): E {
                if (cursor < size) {
                    lastIndex = cursor
                    return values[cursor++]
                }
                lastIndex = -1
                return movedBehind.removeFirst().also { lastMoved = it }
            }

            override fun remove() {
                if (lastIndex >= 0) {
                    val moved = removeAt(lastIndex)
                    // Slot lastIndex now holds an unvisited element unless moved went above it.
                    if (moved == null) cursor-- else movedBehind.addLast(moved)
                    lastIndex = -1
                } else {
                    val index = values.indexOfFirst { it === lastMoved }
                    check(index >= 0)
                    removeAt(index)
                    lastMoved = null
                }
            }
        }
    }

    override fun add(element: E): Boolean {
        val index = values.size

        values.add(element)
        // The new slot is at the end, and siftUp moves the element toward the root until its
        // parent is not greater.
        siftUp(index, element)

        return true
    }

    override fun remove(element: E): Boolean {
        val index = values.indexOf(element)
        if (index >= 0) {
            removeAt(index)
            return true
        }
        return false
    }

    /**
     * This fills slot i with the last element and re-sifts it. It returns that element only when
     * it moved up above i, which tells an iterating caller that an element it has not visited
     * moved behind it. Otherwise it returns null.
     */
    fun removeAt(i: Int): E? {
        val s = size - 1
        if (s == i) {
            values.removeAt(i)
        } else {
            val moved = values[s]
            values.removeAt(s)
            siftDown(i, moved)
            // If sifting down left the moved element in place, it may instead be smaller than the
            // parent of i, so it has to be sifted up.
            if (values[i] === moved) {
                siftUp(i, moved)
                if (values[i] !== moved) {
                    return moved
                }
            }
        }
        return null
    }


    /**
     * Throws if the queue is empty; use poll to get null instead.
     */
    fun peek(): E {
        return values[0]
    }

    fun poll(): E? {
        val result: E? = if (values.isEmpty()) null else peek()
        // A stored null element reads the same as an empty queue here, so poll returns null
        // without removing it.
        if (result != null) {
            val n = values.size - 1
            val last = values.removeAt(n)
            if (n > 0) {
                // n is the new size, so the removed last element is excluded while it is sifted
                // down from the root.
                siftDownUsingComparator(0, last, values, n, comparator)
            }
        }
        return result
    }


    private fun siftUp(k: Int, x: E) {
        siftUpUsingComparator(k, x, values, comparator)
    }

    private fun siftDown(k: Int, x: E) {
        siftDownUsingComparator(k, x, values, size, comparator)
    }


    companion object {
        fun <Custom : Comparable<in Custom>> create(): PriorityQueue<Custom> {
            return PriorityQueue { a, b ->
                a.compareTo(b)
            }
        }

        fun <Custom> create(comparator: Comparator<Custom>): PriorityQueue<Custom> {
            return PriorityQueue(comparator)
        }

        /**
         * Inserts element at position, maintaining heap invariant by
         * promoting it up the tree until it is greater than or equal to
         * its parent, or is the root.
         */
        private fun <T> siftUpUsingComparator(
            position: Int,
            element: T,
            queue: MutableList<T>,
            cmp: Comparator<in T>,
        ) {
            var index = position
            while (index > 0) {
                // For index 5 the parent is (5-1)>>>1 = 2.
                val parent = index - 1 ushr 1
                val parentElement = queue[parent]
                if (cmp.compare(element, parentElement) >= 0) {
                    break
                }
                queue[index] = parentElement
                index = parent
            }
            queue[index] = element
        }

        /**
         * Inserts element at position, maintaining heap invariant by
         * demoting it down the tree repeatedly until it is less than or
         * equal to its children or is a leaf.
         *
         * @param position
         * the position to fill
         * @param element
         * the item to insert
         * @param queue
         * the list to insert element into
         * @param n
         * the heap size
         * @param cmp
         * the comparator
         */
        private fun <T> siftDownUsingComparator(
            position: Int,
            element: T,
            queue: MutableList<T>,
            n: Int,
            cmp: Comparator<in T>,
        ) {
            var index = position
            // Positions at half and above are leaves, so the loop stops there.
            val half = n ushr 1
            while (index < half) {
                var child = (index shl 1) + 1
                var c = queue[child]
                val right = child + 1
                // The loop goes down toward the smaller child so that it can become the parent of
                // both.
                if (right < n && cmp.compare(c, queue[right]) > 0) {
                    c = queue[right]
                    child = right
                }
                if (cmp.compare(element, c) <= 0) {
                    break
                }
                queue[index] = c
                index = child
            }
            queue[index] = element
        }

    }
}
