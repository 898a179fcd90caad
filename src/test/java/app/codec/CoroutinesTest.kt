/*
 * Runs ItemMappingCoroutine and SourceCoroutine on three camera sources whose middle future has
 * failed. Results must keep source order, with null in place of the failure.
 */
package app.codec

import com.google.common.util.concurrent.Futures

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

import org.robolectric.RobolectricTestRunner

import surface.CameraSource

@RunWith(RobolectricTestRunner::class)
class CoroutinesTest {

    private val sources = listOf(
        CameraSource(Futures.immediateFuture("a")),
        CameraSource(Futures.immediateFailedFuture<String>(IllegalStateException())),
        CameraSource(Futures.immediateFuture("b"))
    )

    @Test
    fun combinedRequestsKeepOrderWithNullForAFailure() {
        // ItemMappingCoroutine is the runBlocking block itself, so its list is the whole result.
        assertEquals(listOf("a", null, "b"), runBlocking(block = ItemMappingCoroutine(sources)))
    }

    @Test
    fun sessionTaskResultIsReturnedUnchanged() {
        val result = runBlocking {
            // The async task runs ItemMappingCoroutine, and SourceCoroutine returns whatever that
            // task yields.
            SourceCoroutine(SessionController(async(block = ItemMappingCoroutine(sources))))()
        }
        assertEquals(listOf("a", null, "b"), result)
    }
}
