/*
 * Returns Guava's direct executor, which runs each task on the calling thread.
 */
package executor

import com.google.common.util.concurrent.MoreExecutors

import java.util.concurrent.Executor

object ExecutorProvider {

    fun get(): Executor = MoreExecutors.directExecutor()
}
