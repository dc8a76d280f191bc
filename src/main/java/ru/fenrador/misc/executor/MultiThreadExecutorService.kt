/*
 * Runs each operation on a fixed thread pool, wrapping it in a FutureBasedTask whose state the
 * worker thread moves to RUNNING, then SUCCESS or FAIL.
 */
package ru.fenrador.misc.executor

import java.util.concurrent.Executors

class MultiThreadExecutorService(threads: Int) : ExecutorService {

    private val executor = Executors.newFixedThreadPool(threads)

    override fun <Result> execute(operation: () -> Result): Task<Result> {
        val task = FutureBasedTask<Result>()

        // The Future is assigned before the task is returned, so callers of this method get a task
        // whose future is set.
        task.future = executor.submit {
            task.taskState = TaskState.RUNNING
            try {
                task.result = operation()
                task.taskState = TaskState.SUCCESS
            } catch (e: Throwable) {
                task.taskState = TaskState.FAIL
                // Rethrown so that the future, and waitResult through it, fails with the cause.
                throw e
            }
        }

        return task
    }

    override fun close() {
        executor.shutdown()
    }
}
