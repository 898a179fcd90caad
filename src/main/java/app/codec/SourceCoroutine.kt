/*
 * Builds a suspend block that awaits the task SessionController.taskOf returns for owner.
 */
package app.codec

import kotlinx.coroutines.CoroutineScope

fun SourceCoroutine(
  owner: SessionController
): suspend CoroutineScope.() -> Any? = {
  val task = SessionController.taskOf(owner)
  task.await()
}
