package com.google.android.gms.internal.measurement

import config.SurfaceConfig
import config.SurfaceConfigs
import surface.SurfaceFormat
import surface.SurfaceGroup
import surface.SurfaceOptions
import surface.SurfaceSize

/**
 * Two of the app's own helpers, moved into this class by its shrinker.
 */
object F0_2 {

    /**
     * Adds config to the group, then a config of format, size and options.
     */
    fun q(group: SurfaceGroup, config: SurfaceConfig, format: SurfaceFormat, size: SurfaceSize, options: SurfaceOptions) {
        group.add(config)
        group.add(SurfaceConfigs.create(format, size, options))
    }

    /**
     * Adds the group to the list and returns a new, empty group.
     */
    fun j(list: MutableList<SurfaceGroup>, group: SurfaceGroup): SurfaceGroup {
        list.add(group)
        return SurfaceGroup()
    }
}
