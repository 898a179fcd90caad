/*
 * Factory for SurfaceConfig; equal arguments give equal configs, since SurfaceConfig is a data
 * class.
 */
package config

import surface.SurfaceFormat
import surface.SurfaceOptions
import surface.SurfaceSize

object SurfaceConfigs {

    fun create(format: SurfaceFormat, size: SurfaceSize, options: SurfaceOptions) =
        SurfaceConfig(format, size, options)
}
