/*
 * Runs each operation immediately on the calling thread, so the returned task is already finished.
 * A thrown failure only marks the task FAIL, and the throwable is not kept.
 */
package ru.fenrador.misc.executor.impl

import ru.fenrador.misc.executor.ExecutorService
import ru.fenrador.misc.executor.Task
import ru.fenrador.misc.executor.TaskState

class SimulatorOfExecutorService : ExecutorService {

    override fun <Result> execute(operation: () -> Result): Task<Result> {
        val task = WriteableTask<Result>()

        try {
            task.result = operation()
            task.taskState = TaskState.SUCCESS
        } catch (e: Throwable) {
            task.taskState = TaskState.FAIL
        }

        return task
    }

    override fun close() {

    }
}
