/*
 * Sums named durations within the current frame and, on nextFrame, keeps the last ten frames so
 * statistic can give a per-name average across them.
 */
package ru.fenrador.misc.time

import kotlin.time.Duration

object TimeStatistic {
    private var accumulator = mutableMapOf<String, Duration>()
    private val frames = mutableListOf<Map<String, Duration>>()
    private val frameCount = 10

    fun nextFrame() {
        frames += accumulator
        if (frames.size > frameCount) {
            frames.removeFirst()
        }
        accumulator = mutableMapOf()
    }

    fun statistic(): Map<String, Duration> {
        val summary = mutableMapOf<String, Duration>()
        frames.forEach { frame ->
            frame.forEach { (name, time) ->
                summary.compute(name) { _, last ->
                    (last ?: Duration.ZERO) + time / frames.size
                }
            }
        }
        return summary
    }

    fun append(name: String, time: Duration) {
        accumulator.compute(name) { _, last ->
            (last ?: Duration.ZERO) + time
        }
    }

    fun measureTime(name: String, function: () -> Unit) {
        val time = kotlin.time.measureTime { function() }
        append(name, time)
    }
}
