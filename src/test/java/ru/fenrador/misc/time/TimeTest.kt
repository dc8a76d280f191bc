/*
 * Tests a timer stepped by hand, per-frame timing statistics, a measuring helper and a repeating
 * callback.
 */
package ru.fenrador.misc.time

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TimeTest {
    @Test
    fun manualTimerFiresAfterDelayThenEveryInterval() {
        var events = 0
        // The first event needs 1.0 of total updates, so 0.5 + 0.5 fires it. Each later event
        // needs 2.0 more: 1.5 + 0.5 fires the second, and one 6.0 update fires three at once.
        val timer = ManualTimer(delay = 1.0, interval = 2.0) { events++ }
        timer.update(0.5)
        assertEquals(0, events)
        timer.update(0.5)
        assertEquals(1, events)
        timer.update(1.5)
        assertEquals(1, events)
        timer.update(0.5)
        assertEquals(2, events)
        timer.update(6.0)
        assertEquals(5, events)
    }

    @Test
    fun timeStatisticAveragesFrames() {
        repeat(10) {
            TimeStatistic.append("test.append", 20.milliseconds)
            TimeStatistic.append("test.append", 10.milliseconds)
            TimeStatistic.measureTime("test.measure") {}
            TimeStatistic.nextFrame()
        }
        val statistic = TimeStatistic.statistic()
        // Two appends per frame, 20 ms and 10 ms, give 30 ms, so values add up within a frame and
        // are averaged over the ten frames.
        assertEquals(30.milliseconds, statistic["test.append"])
        // An empty measured block still gets an entry.
        assertTrue("test.measure" in statistic)
    }

    @Suppress("DEPRECATION")
    @Test
    fun executeAndMeasureReturnsResult() {
        assertEquals("value", executeAndMeasure { "value" }.second)
    }

    @Test
    fun setIntervalRepeatsHandler() {
        val calls = CountDownLatch(3)
        setInterval({ calls.countDown() }, 10)
        // The latch opens only after the handler has run three times at 10 ms intervals, with up
        // to 30 seconds allowed.
        assertTrue(calls.await(30, TimeUnit.SECONDS))
    }
}
