/*
 * Task whose state and result are volatile fields written by an executor. Its waitResult does not
 * block, and it throws when no non-null result is stored, including when the operation
 * legitimately returned null.
 */
package ru.fenrador.misc.executor.impl

import java.util.concurrent.ExecutionException

import ru.fenrador.misc.executor.Task
import ru.fenrador.misc.executor.TaskState

open class WriteableTask<Result> : Task<Result> {
    @Volatile var taskState = TaskState.INITIALIZING
    @Volatile var result: Result? = null

    override val state: TaskState
        get() {
            return taskState
        }

    override val resultOrNull: Result?
        get() {
            return result
        }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun waitResult(): Result {
        return resultOrNull ?: throw Exception("Invalid result")
    }
}
