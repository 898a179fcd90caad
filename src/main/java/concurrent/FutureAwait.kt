/*
 * Lets coroutines wait on a Guava future; a failed future rethrows its exception from await.
 */
package concurrent

import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.guava.await

object FutureAwait {

    /**
     * Suspends until the future completes and returns its value.
     */
    suspend fun <T> await(future: ListenableFuture<T>): T = future.await()
}
