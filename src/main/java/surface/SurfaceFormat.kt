/*
 * The two surface formats that configs and combination groups use.
 */
package surface

enum class SurfaceFormat { PRIV, YUV }
