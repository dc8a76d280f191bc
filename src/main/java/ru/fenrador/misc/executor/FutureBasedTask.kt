/*
 * Task whose waitResult first blocks on the pool's Future, so completion and any thrown failure
 * surface before the stored result is read.
 */
package ru.fenrador.misc.executor

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

import ru.fenrador.misc.executor.impl.WriteableTask

class FutureBasedTask<Result> : WriteableTask<Result>() {
    @Volatile var future: Future<*>? = null

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun waitResult(): Result {
        val current = future ?: throw Exception("Invalid future")

        current.get()

        return super.waitResult()
    }
}
