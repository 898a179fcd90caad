/*
 * Wraps a Deferred task; only the companion's taskOf reads it back out.
 */
package app.codec

import kotlinx.coroutines.Deferred

/**
 * Holds the session's task, handed in by whoever creates the controller.
 */
class SessionController(private val task: Deferred<Any?>) {

    companion object {
        fun taskOf(owner: SessionController): Deferred<Any?> = owner.task
    }
}
