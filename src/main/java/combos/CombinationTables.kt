/*
 * Builds two-surface groups from a fixed table of format pairs, always with BASE options and one
 * new group per table row.
 */
package combos

import config.SurfaceConfigs
import surface.SurfaceFormat
import surface.SurfaceGroup
import surface.SurfaceOptions
import surface.SurfaceSize

object CombinationTables {

    /**
     * The (first format, second format) pairs that make a two-surface combination.
     */
    val table = listOf(
        SurfaceFormat.PRIV to SurfaceFormat.PRIV,
        SurfaceFormat.PRIV to SurfaceFormat.YUV
    )

    /**
     * One group per pair, in table order: its first format at the first size, then its second
     * format at the second size.
     */
    fun combinationsFor(first: SurfaceSize, second: SurfaceSize): List<SurfaceGroup> =
        table.map { (firstFormat, secondFormat) ->
            val group = SurfaceGroup()
            // For example, combinationsFor(S1080P_16_9, MAXIMUM_16_9) gives [PRIV 1080p, PRIV max]
            // and then [PRIV 1080p, YUV max].
            group.add(SurfaceConfigs.create(firstFormat, first, SurfaceOptions.BASE))
            group.add(SurfaceConfigs.create(secondFormat, second, SurfaceOptions.BASE))
            group
        }
}
