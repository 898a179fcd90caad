/*
 * Drives CodecProfileProvider over keys 0 to 19 and through the PropertySource constructor. It
 * then combines three camera requests through a SessionController task and SourceCoroutine.
 */
package app.codec

import com.google.common.util.concurrent.Futures

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import org.junit.Test
import org.junit.runner.RunWith

import org.robolectric.RobolectricTestRunner

import props.PropertySource
import surface.CameraSource

/**
 * The example: does the host app's part under Robolectric and prints what the code computes.
 * It checks nothing; run it with `mvn -B test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun run() {
        // Key 7's line may differ between runs, since only a lower bound is fixed for it.
        for (key in 0..19) {
            println("key $key: ${CodecProfileProvider(key)()}")
        }
        println("PropertySource: ${CodecProfileProvider(PropertySource())()}")
        val sources = listOf(
            CameraSource(Futures.immediateFuture("front")),
            CameraSource(Futures.immediateFailedFuture<String>(IllegalStateException("closed"))),
            CameraSource(Futures.immediateFuture("back"))
        )
        val combined = runBlocking {
            val owner = SessionController(async(block = ItemMappingCoroutine(sources)))
            // The middle source has failed, so its place in the printed list is null and the other
            // two keep their order.
            SourceCoroutine(owner)()
        }
        println("combined requests: $combined")
    }
}
