/*
 * Checks that join with a Kotlin Duration waits until a 50 ms thread finishes, well within the 30
 * second limit.
 */
package ru.fenrador.misc

import kotlin.time.Duration.Companion.seconds
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class ThreadTest {
    @Test
    fun joinReturnsOnceThreadEnds() {
        val thread = Thread { Thread.sleep(50) }
        thread.start()
        thread.join(30.seconds)
        assertFalse(thread.isAlive)
    }
}
