/*
 * Checks under Robolectric what CodecProfileProvider returns for each integer key from 0 to 19 and
 * for a PropertySource. The results covered are created objects, Selection values, an id, MIME
 * tables, surface group lists, a brand flag and a set of fix bits read from a system property.
 * Every check builds a new provider and invokes it once.
 */
package app.codec

import config.SurfaceConfigs
import fixes.FixRegistry
import media.CodecTable
import media.MimeTypes
import props.PropertySource
import range.DynamicProfile
import selection.Selection
import surface.SurfaceFormat
import surface.SurfaceFormat.PRIV
import surface.SurfaceFormat.YUV
import surface.SurfaceGroup
import surface.SurfaceOptions
import surface.SurfaceSize

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class CodecProfileProviderTest {

    /**
     * Key 19 and the PropertySource constructor read this property as comma-separated decimal
     * words.
     */
    private val property = "ro.build.backported_fixes.alias_bitset.long_list"

    /**
     * Builds a new provider for the key and invokes it at once.
     */
    private fun provide(key: Int) = CodecProfileProvider(key)()

    @Test
    fun keyZeroCreatesCodecState() {
        assertTrue(provide(0) is CodecState)
    }

    @Test
    fun keyOneCreatesFixRegistry() {
        assertTrue(provide(1) is FixRegistry)
    }

    @Test
    fun selectionKeysGiveTheirSelections() {
        val keys = (2..6) + (8..12)
        // Keys 2 to 6 and 8 to 12 map to these values in order. Equal values make equal
        // Selections, so key 3 and key 6 both give Selection(1).
        assertEquals(listOf(0, 1, 1, 1, 1, 2, 3, 5, 4, 6).map(::Selection), keys.map(::provide))
    }

    @Test
    fun randomIdStaysAboveTheReservedRange() {
        // Only a lower bound is checked, because key 7's value is not fixed.
        assertTrue(provide(7) as Int >= 65536)
    }

    @Test
    fun codecTablesListEachProfileWithItsFormats() {
        @Suppress("UNCHECKED_CAST")
        val tables = provide(13) as Map<DynamicProfile, CodecTable>
        // Every profile is present, in DynamicProfile.entries order.
        assertEquals(DynamicProfile.entries, tables.keys.toList())
        val standard = tables.getValue(DynamicProfile.STANDARD).map
        // Each table maps container keys, and the STANDARD profile holds keys 0 and 1 in that
        // order.
        assertEquals(listOf(0, 1), standard.keys.toList())
        assertTrue((standard.getValue(0)["video"] as List<*>).containsAll(listOf("video/avc", MimeTypes.mp4VideoExtra)))
        assertEquals(MimeTypes.webmAudioTypes.value, standard.getValue(1)["audio"])
        assertEquals(listOf(MimeTypes.webmVideo), tables.getValue(DynamicProfile.EXTENDED_WEBM).map.getValue(1)["video"])
        assertEquals(2, (tables.getValue(DynamicProfile.RESTRICTED).map.getValue(0)["video"] as List<*>).size)
        // DEFAULT_SECONDARY has an empty table, which equals createTable's result because
        // CodecTable is a data class.
        assertEquals(MimeTypes.createTable(), tables.getValue(DynamicProfile.DEFAULT_SECONDARY))
    }

    @Test
    fun audioKeysListTheMp4AndWebmTypes() {
        // Key 14 backs mp4AudioTypes and key 15 backs webmAudioTypes, so the lazy value equals a
        // fresh provide(15).
        assertTrue("audio/mp4a-latm" in MimeTypes.mp4AudioTypes.value)
        assertEquals(listOf("audio/vorbis", MimeTypes.webmAudio), provide(15))
        assertEquals(provide(15), MimeTypes.webmAudioTypes.value)
    }

    private fun group(vararg configs: Pair<SurfaceFormat, SurfaceSize>) =
        configs.map { (format, size) -> SurfaceConfigs.create(format, size, SurfaceOptions.BASE) }

    @Test
    fun surfaceCombinationsPutSingleGroupsFirst() {
        @Suppress("UNCHECKED_CAST")
        val groups = provide(16) as List<SurfaceGroup>
        // Two single-surface groups come first, followed by eighteen two-surface groups, twenty in
        // all.
        assertEquals(2 + 9 * 2, groups.size)
        assertEquals(group(PRIV to SurfaceSize.S1080P_16_9), groups[0])
        assertEquals(group(PRIV to SurfaceSize.S720P_16_9), groups[1])
        // Index 3 pairs PRIV and YUV at 16:9 sizes; the last group pairs the 4:3 sizes.
        assertEquals(group(PRIV to SurfaceSize.S1080P_16_9, YUV to SurfaceSize.MAXIMUM_16_9), groups[3])
        assertEquals(group(PRIV to SurfaceSize.S1080P_4_3, YUV to SurfaceSize.MAXIMUM_4_3), groups.last())
    }

    @Test
    fun pairedSurfaceGroupsHoldEveryConfig() {
        @Suppress("UNCHECKED_CAST")
        val groups = provide(17) as List<SurfaceGroup>
        val fullHd = SurfaceSize.S1080P_16_9
        // Key 17 groups start with two PRIV configs, but group 3 holds three configs, so they are
        // not always pairs.
        assertEquals(group(PRIV to fullHd, PRIV to fullHd), groups[0])
        assertEquals(group(PRIV to fullHd, PRIV to SurfaceSize.S1440P_16_9), groups[1])
        assertEquals(group(PRIV to fullHd, YUV to fullHd, PRIV to fullHd), groups[3])
        assertEquals(4, groups.size)
    }

    @Test
    fun brandCheckMatchesGoogleExactly() {
        // ShadowBuild sets Build.BRAND. The comparison is case-sensitive, so the capitalized brand
        // gives false.
        ShadowBuild.setBrand("google")
        assertEquals(true, provide(18))
        ShadowBuild.setBrand("Google")
        assertEquals(false, provide(18))
    }

    @Test
    fun backportedFixesAreTheSetBitsOfTheProperty() {
        // Word i covers bits 64*i upward. Here 5 sets bits 0 and 2, 0 sets none, and 1 in word 2
        // sets bit 128.
        ShadowSystemProperties.override(property, "5,0,1")
        assertEquals(setOf(0, 2, 128), provide(19))
        // The PropertySource constructor reads the same property and gives the same set.
        assertEquals(setOf(0, 2, 128), CodecProfileProvider(PropertySource())())
    }

    @Test
    fun backportedFixesStopAtBadEntriesAndSkipZeroWords() {
        // With no override the property yields no bits.
        assertEquals(emptySet<Int>(), provide(19))
        // The unparsable second word stops reading, so word 2's bit 128 is lost while word 0's
        // bits stay.
        ShadowSystemProperties.override(property, "5,x,1")
        assertEquals(setOf(0, 2), provide(19))
        // All-zero words add nothing, which gives an empty set.
        ShadowSystemProperties.override(property, "0,0")
        assertEquals(emptySet<Int>(), provide(19))
    }
}
