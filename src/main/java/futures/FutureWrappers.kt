/*
 * Wraps futures so that cancelling the wrapper leaves the inner future running, while its value or
 * failure still comes through.
 */
package futures

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

object FutureWrappers {

    /**
     * A view of the future that does not pass a cancel on to it.
     */
    fun <V> wrap(future: ListenableFuture<V>): ListenableFuture<V> = Futures.nonCancellationPropagating(future)
}
