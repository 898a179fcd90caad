package config

import surface.SurfaceFormat
import surface.SurfaceOptions
import surface.SurfaceSize

/**
 * One surface: its format at its size, with its options.
 */
data class SurfaceConfig(val format: SurfaceFormat, val size: SurfaceSize, val options: SurfaceOptions)
