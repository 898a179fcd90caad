/*
 * Builds lists of surface groups in steps. addPair appends an existing config and then a newly
 * created one, so each group it fills holds them in that order. addAndStartNew files the current
 * group in the list and returns an empty group for the next step.
 */
package com.google.android.gms.internal.measurement

import config.SurfaceConfig
import config.SurfaceConfigs
import surface.SurfaceFormat
import surface.SurfaceGroup
import surface.SurfaceOptions
import surface.SurfaceSize

/**
 * Steps that fill the surface groups of key 17.
 */
object SurfaceGroups {

    /**
     * Adds config to the group, then a config of format, size and options.
     */
    fun addPair(group: SurfaceGroup, config: SurfaceConfig, format: SurfaceFormat, size: SurfaceSize, options: SurfaceOptions) {
        group.add(config)
        group.add(SurfaceConfigs.create(format, size, options))
    }

    /**
     * Adds the group to the list and returns a new, empty group.
     */
    fun addAndStartNew(list: MutableList<SurfaceGroup>, group: SurfaceGroup): SurfaceGroup {
        // The returned group is not in the list yet; it is added only when it is passed back here.
        list.add(group)
        return SurfaceGroup()
    }
}
