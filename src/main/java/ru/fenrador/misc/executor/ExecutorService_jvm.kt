/*
 * Builds a thread-pool executor, one thread per available processor by default.
 */
package ru.fenrador.misc.executor

fun createExecutorService(threads: Int? = null): ExecutorService {
    val useThreads = threads ?: Runtime.getRuntime().availableProcessors()
    return MultiThreadExecutorService(useThreads)
}
