/*
 * BASE is the only options value, so configs differ only in format and size.
 */
package surface

enum class SurfaceOptions { BASE }
