/*
 * Stages a Task passes through, from creation to success or failure.
 */
package ru.fenrador.misc.executor

enum class TaskState {
    INITIALIZING,
    RUNNING,
    SUCCESS,
    FAIL
}
