/*
 * Contract for running operations as Tasks and shutting the runner down.
 */
package ru.fenrador.misc.executor

interface ExecutorService {
    fun <Result> execute(operation: () -> Result): Task<Result>
    fun close()
}
