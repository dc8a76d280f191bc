/*
 * Read-only view of asynchronous work: its current state, its stored result and a blocking wait.
 */
package ru.fenrador.misc.executor

import java.util.concurrent.ExecutionException

interface Task<Output> {
    val state: TaskState
    val resultOrNull: Output?

    @Throws(InterruptedException::class, ExecutionException::class)
    fun waitResult(): Output
}
