package app.codec

import concurrent.FutureAwait

import executor.ExecutorProvider

import futures.CombinedFuture
import futures.FutureWrappers

import kotlinx.coroutines.CoroutineScope

import surface.CameraSource

/**
 * Suspends until the combined future of every source's request completes, then returns its result.
 */
fun ItemMappingCoroutine(
    list: List<CameraSource>
): suspend CoroutineScope.() -> Any? = {
    val arrayList = list.map { FutureWrappers.wrap(it.request()) }
    val inputList = CombinedFuture(
        ArrayList(arrayList),
        false,
        ExecutorProvider.get()
    )
    FutureAwait.await(inputList)
}
