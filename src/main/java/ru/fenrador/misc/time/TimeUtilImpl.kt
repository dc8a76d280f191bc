/*
 * Clock helpers based on the system wall clock, plus a repeating timer.
 */
package ru.fenrador.misc.time

import java.time.Instant
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun setInterval(handler: () -> Unit, interval: Long) {
    val timer = Timer()
    // Runs handler at once, then every interval milliseconds on a new Timer's background thread.
    timer.scheduleAtFixedRate(object : TimerTask() {
        override fun run() {
            handler()
        }
    }, 0, interval)
}

fun getTimeMs(): Long {
    return Date().getTime()
}

fun getTime(): Duration {
	return Instant.now().toEpochMilli().toDuration(DurationUnit.MILLISECONDS)
}
