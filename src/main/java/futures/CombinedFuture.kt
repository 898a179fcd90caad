package futures

import com.google.common.util.concurrent.ForwardingListenableFuture
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.Executor

/**
 * The inputs' results in input order, completed on the executor. Unless allMustSucceed, a failed
 * input gives null in its place; otherwise the whole fails with the failure.
 */
class CombinedFuture<V>(
    futures: List<ListenableFuture<out V>>,
    allMustSucceed: Boolean,
    executor: Executor
) : ForwardingListenableFuture.SimpleForwardingListenableFuture<List<V?>>(
    Futures.transform(
        if (allMustSucceed) Futures.allAsList(futures) else Futures.successfulAsList(futures),
        { it },
        executor
    )
)
