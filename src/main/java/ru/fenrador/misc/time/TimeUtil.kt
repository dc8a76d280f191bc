/*
 * Deprecated helpers that time a block in wall-clock milliseconds from getTimeMs, returning the
 * elapsed value and, where there is one, the result.
 */
package ru.fenrador.misc.time

@Deprecated("use measureTimedValue")
fun <Result> executeAndMeasure(handler: () -> Result): Pair<Long, Result> {
	val startTimeMs = getTimeMs()
	val result = handler()
	val finishTimeMs = getTimeMs()

	return Pair(finishTimeMs - startTimeMs, result)
}

@Deprecated("use measureTime")
fun measure(handler: () -> Unit): Long {
	val startTimeMs = getTimeMs()
	  handler()
	val finishTimeMs = getTimeMs()

	return  finishTimeMs - startTimeMs
}
