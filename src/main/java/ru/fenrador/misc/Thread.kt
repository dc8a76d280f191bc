/*
 * Lets a thread be joined with a Kotlin Duration, passed as milliseconds.
 */
package ru.fenrador.misc

import kotlin.time.Duration
import kotlin.time.DurationUnit

fun Thread.join(duration: Duration) = this.join(duration.toLong(DurationUnit.MILLISECONDS))
