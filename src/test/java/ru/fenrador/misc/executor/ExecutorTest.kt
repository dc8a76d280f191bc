/*
 * Tests two executor services: a two-thread pool from createExecutorService and
 * SimulatorOfExecutorService. Results come back through waitResult, and each task's state ends as
 * SUCCESS or FAIL.
 */
package ru.fenrador.misc.executor

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import ru.fenrador.misc.executor.impl.SimulatorOfExecutorService

class ExecutorTest {
    @Test
    fun poolRunsOperationsOnItsThreads() {
        val executor = createExecutorService(2)
        val caller = Thread.currentThread()
        // Five tasks share two threads; each returns its square and the thread it ran on.
        val tasks = (1..5).map { n -> executor.execute { n * n to Thread.currentThread() } }
        tasks.forEachIndexed { index, task ->
            val (square, thread) = task.waitResult()
            assertEquals((index + 1) * (index + 1), square)
            // A pool task must never run on the calling thread.
            assertNotEquals(caller, thread)
            assertEquals(TaskState.SUCCESS, task.state)
        }

        val failing = executor.execute { throw IllegalStateException("boom") }
        // An exception thrown by the operation surfaces when the result is awaited, and the state
        // is FAIL.
        assertThrows<Exception> { failing.waitResult() }
        assertEquals(TaskState.FAIL, failing.state)
        executor.close()
    }

    @Test
    fun simulatorRunsInline() {
        val executor = SimulatorOfExecutorService()
        val task = executor.execute { "done" }
        // State is checked before waitResult, so the simulator must already have run the operation
        // inside execute.
        assertEquals(TaskState.SUCCESS, task.state)
        assertEquals("done", task.waitResult())

        val failing = executor.execute { throw IllegalStateException("boom") }
        assertEquals(TaskState.FAIL, failing.state)
        assertThrows<Exception> { failing.waitResult() }
    }
}
