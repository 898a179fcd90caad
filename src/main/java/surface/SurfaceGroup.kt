package surface

import config.SurfaceConfig

/**
 * An ordered list of surface configs; add appends.
 */
class SurfaceGroup : ArrayList<SurfaceConfig>()
