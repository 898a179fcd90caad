/*
 * Holds one future; every request returns that same instance.
 */
package surface

import com.google.common.util.concurrent.ListenableFuture

/**
 * A camera source; request returns its future.
 */
class CameraSource(private val future: ListenableFuture<*>) {

    fun request() = future
}
