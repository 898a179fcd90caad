/*
 * Builds a suspend block that wraps each source's request, combines the wrapped requests on the
 * executor from ExecutorProvider, and suspends until the combined future completes.
 */
package app.codec

import concurrent.FutureAwait

import executor.ExecutorProvider

import futures.CombinedFuture
import futures.FutureWrappers

import kotlinx.coroutines.CoroutineScope

import surface.CameraSource

fun ItemMappingCoroutine(
    sources: List<CameraSource>
): suspend CoroutineScope.() -> Any? = {
    val requests = sources.map { FutureWrappers.wrap(it.request()) }
    val combined = CombinedFuture(
        requests,
        false,
        ExecutorProvider.get()
    )
    FutureAwait.await(combined)
}
