/*
 * Fires onEvent once for each elapsed interval of the time fed in through update, with the first
 * event coming after delay.
 */
package ru.fenrador.misc.time

class ManualTimer(
    val delay: Double,
    val interval: Double,
    val maxUpdateTimeMs: Int = 100,
    val onEvent: () -> Unit,
) {
    /**
     * With delay 1 and interval 3 this starts at 2, so the first event fires once 1 unit has
     * passed.
     */
    private var accumulatedTime = interval - delay

    fun update(time: Double) {
        accumulatedTime += time

        val startTimeMs = getTimeMs()

        while (accumulatedTime >= interval) {
            accumulatedTime -= interval
            onEvent()

            val nextTimeMs = getTimeMs()

            // Past the time budget the remaining backlog is dropped, not replayed.
            if (startTimeMs + maxUpdateTimeMs < nextTimeMs) {
                accumulatedTime = 0.0
                return
            }
        }
    }
}
