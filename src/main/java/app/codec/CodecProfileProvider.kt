/*
 * Returns a value chosen by a fixed integer key every time it is invoked. Each call runs one
 * branch of the when and builds its result anew, so no state is kept between calls apart from key.
 * Keys 0 to 12 create codec objects or a random number. Keys 13 to 15 build MIME type tables and
 * lists, 16 and 17 build lists of surface groups, and 18 checks the device brand. Any other key,
 * including the 19 set by the PropertySource constructor, reads the backported-fixes system
 * property and decodes it into a set of bit indices.
 */
package app.codec

import android.os.Build

import androidx.camera.core.internal.compat.quirk.BackportedFixQuirk

import com.google.android.gms.internal.measurement.SurfaceGroups

import combos.CombinationTables
import config.SurfaceConfigs
import fixes.FixRegistry
import media.CodecTable
import media.MimeTypes
import profile.FormatEntry
import props.PropertySource
import range.DynamicProfile
import selection.Selection
import surface.SurfaceFormat
import surface.SurfaceGroup
import surface.SurfaceOptions
import surface.SurfaceSize

import java.util.BitSet

import kotlin.random.Random

/**
 * key never changes after construction; any value outside 0 to 18 reaches the property-decoding
 * else branch.
 */
class CodecProfileProvider(@JvmField val key: Int) : () -> Any? {

    /**
     * Every PropertySource produces key 19, so invoke always takes the else branch and returns the
     * decoded fix set.
     */
    constructor(source: PropertySource) : this(19)

    override fun invoke(): Any? {
        val priv = SurfaceFormat.PRIV
        when (key) {
            0 -> {
                return CodecState()
            }

            1 -> {
                // The value read here is discarded; reading the static member only makes sure
                // BackportedFixQuirk is initialized before FixRegistry is created.
                BackportedFixQuirk.a
                return FixRegistry()
            }

            2 -> {
                return Selection(0)
            }

            3 -> {
                return Selection(1)
            }

            4 -> {
                return Selection(1)
            }

            5 -> {
                return Selection(1)
            }

            6 -> {
                return Selection(1)
            }

            7 -> {
                // nextInt(2147418112) yields 0 to 2147418111, and adding 65536 shifts this to
                // 65536 to 2147483647, so the top result is exactly Int.MAX_VALUE and the sum
                // never overflows.
                return Random.nextInt(2147418112) + 65536
            }

            8 -> {
                return Selection(2)
            }

            9 -> {
                return Selection(3)
            }

            10 -> {
                return Selection(5)
            }

            11 -> {
                return Selection(4)
            }

            12 -> {
                return Selection(6)
            }

            13 -> {
                // Keys 0 and 1 are the container formats; each gets its video and audio MIME types.
                val map = LinkedHashMap<Int, MutableMap<Any, Any>>()
                val map1 = map.getOrPut(0) { LinkedHashMap() }
                FormatEntry(0, map1)
                    .register(
                        listOf(
                            "video/avc",
                            "video/mp4v-es",
                            "video/3gpp",
                            MimeTypes.mp4VideoPrimary,
                            MimeTypes.mp4VideoExtra,
                            MimeTypes.mp4VideoSecondary,
                            MimeTypes.mp4VideoTertiary
                        ), MimeTypes.mp4AudioTypes.value
                    )
                val map2 = map.getOrPut(1) { LinkedHashMap() }
                FormatEntry(1, map2)
                    .register(listOf("video/x-vnd.on2.vp8", MimeTypes.webmVideo), MimeTypes.webmAudioTypes.value)
                // The standard profile gives container 0 seven video types with the MP4 audio
                // list, and container 1 VP8 plus the WebM video type with the WebM audio list.
                val standard = DynamicProfile.STANDARD to CodecTable(map)

                val map3 = LinkedHashMap<Int, MutableMap<Any, Any>>()
                val map4 = map3.getOrPut(0) { LinkedHashMap() }
                FormatEntry(0, map4).register(
                    listOf(MimeTypes.mp4VideoPrimary, MimeTypes.mp4VideoSecondary, MimeTypes.mp4VideoTertiary),
                    MimeTypes.mp4AudioTypes.value
                )
                // The extended profile carries only container 0, with three MP4 video types.
                val extended = DynamicProfile.EXTENDED to CodecTable(map3)

                val map5 = LinkedHashMap<Int, MutableMap<Any, Any>>()
                val map6 = map5.getOrPut(0) { LinkedHashMap() }
                FormatEntry(0, map6).register(
                    listOf(MimeTypes.mp4VideoPrimary, MimeTypes.mp4VideoSecondary, MimeTypes.mp4VideoTertiary),
                    MimeTypes.mp4AudioTypes.value
                )
                val map7 = map5.getOrPut(1) { LinkedHashMap() }
                // listOfNotNull drops a null webmVideo, which leaves container 1 with an empty
                // video list rather than a null entry.
                FormatEntry(1, map7).register(listOfNotNull(MimeTypes.webmVideo), MimeTypes.webmAudioTypes.value)
                val extendedWebm = DynamicProfile.EXTENDED_WEBM to CodecTable(map5)

                val map8 = LinkedHashMap<Int, MutableMap<Any, Any>>()
                val map9 = map8.getOrPut(0) { LinkedHashMap() }
                FormatEntry(0, map9).register(
                    listOf(MimeTypes.mp4VideoPrimary, MimeTypes.mp4VideoSecondary),
                    MimeTypes.mp4AudioTypes.value
                )
                // The restricted profile narrows container 0 to two MP4 video types.
                val restricted = DynamicProfile.RESTRICTED to CodecTable(map8)
                val defaultPrimary = DynamicProfile.DEFAULT_PRIMARY to MimeTypes.createTable()
                val defaultSecondary = DynamicProfile.DEFAULT_SECONDARY to MimeTypes.createTable()
                // mapOf keeps insertion order, so iterating the result visits the profiles in the
                // order they were built above.
                return mapOf(standard, extended, extendedWebm, restricted, defaultPrimary, defaultSecondary)
            }

            14 -> {
                return listOf(
                    "audio/mp4a-latm",
                    "audio/3gpp",
                    "audio/amr-wb"
                )
            }

            15 -> {
                return listOf("audio/vorbis", MimeTypes.webmAudio)
            }

            16 -> {
                // The value is discarded; reading it only ensures CombinationTables is initialized
                // before combinationsFor is called.
                CombinationTables.table
                val list = ArrayList<SurfaceGroup>()
                val fullHdGroup = SurfaceGroup()
                val fullHd = SurfaceSize.S1080P_16_9
                val option = SurfaceOptions.BASE
                fullHdGroup.add(SurfaceConfigs.create(priv, fullHd, option))
                // The list opens with two single-surface PRIV groups at 16:9 with BASE options:
                // 1080p first, then 720p.
                list.add(fullHdGroup)
                val hdGroup = SurfaceGroup()
                val hd = SurfaceSize.S720P_16_9
                hdGroup.add(SurfaceConfigs.create(priv, hd, option))
                list.add(hdGroup)
                val maximum = SurfaceSize.MAXIMUM_16_9
                // The remaining groups are appended in call order: 1080p paired with maximum, UHD,
                // 1440p and 1080p, then 720p paired with maximum, UHD and 1080p, then the two 4:3
                // pairs.
                list.addAll(CombinationTables.combinationsFor(fullHd, maximum))
                val uhd = SurfaceSize.UHD
                list.addAll(CombinationTables.combinationsFor(fullHd, uhd))
                list.addAll(CombinationTables.combinationsFor(fullHd, SurfaceSize.S1440P_16_9))
                list.addAll(CombinationTables.combinationsFor(fullHd, fullHd))
                list.addAll(CombinationTables.combinationsFor(hd, maximum))
                list.addAll(CombinationTables.combinationsFor(hd, uhd))
                list.addAll(CombinationTables.combinationsFor(hd, fullHd))
                val vga = SurfaceSize.X_VGA
                val maximum43 = SurfaceSize.MAXIMUM_4_3
                list.addAll(CombinationTables.combinationsFor(vga, maximum43))
                list.addAll(CombinationTables.combinationsFor(SurfaceSize.S1080P_4_3, maximum43))
                return list
            }

            17 -> {
                val list = ArrayList<SurfaceGroup>()
                val group = SurfaceGroup()
                val fullHd = SurfaceSize.S1080P_16_9
                val option = SurfaceOptions.BASE
                SurfaceGroups.addPair(
                    group,
                    SurfaceConfigs.create(priv, fullHd, option),
                    priv,
                    fullHd,
                    option
                )
                val group1 = SurfaceGroups.addAndStartNew(list, group)
                group1.add(SurfaceConfigs.create(priv, fullHd, option))
                // The group returned by addAndStartNew receives PRIV surfaces at 1080p and 1440p
                // before it is appended to list.
                group1.add(SurfaceConfigs.create(priv, SurfaceSize.S1440P_16_9, option))
                list.add(group1)
                val group2 = SurfaceGroup()
                group2.add(SurfaceConfigs.create(priv, fullHd, option))
                group2.add(SurfaceConfigs.create(priv, SurfaceSize.UHD, option))
                list.add(group2)
                val group3 = SurfaceGroup()
                group3.add(SurfaceConfigs.create(priv, fullHd, option))
                // group3 already holds a PRIV 1080p surface; addPair then receives a YUV 1080p
                // config along with PRIV, 1080p and BASE.
                SurfaceGroups.addPair(
                    group3,
                    SurfaceConfigs.create(SurfaceFormat.YUV, fullHd, option),
                    priv,
                    fullHd,
                    option
                )
                list.add(group3)
                return list
            }

            18 -> {
                // The comparison is case-sensitive, so a brand reported as "Google" gives false.
                return Build.BRAND.equals("google")
            }

            else -> {
                var result = ""
                try {
                    // SystemProperties is reached by reflection; any failure in finding the class
                    // or method, invoking it or casting the result is swallowed, and result keeps
                    // its default.
                    val propertiesClass = Class.forName("android.os.SystemProperties")
                    result = propertiesClass
                        .getMethod("get", String::class.java, String::class.java)
                        .invoke(propertiesClass, "ro.build.backported_fixes.alias_bitset.long_list", "")
                            as String
                } catch (_: Exception) {
                }
                // Parsing stops at the first entry that is not a number.
                val longList = buildList {
                    // Example: "5,1" parses to [5, 1], while "5,x,1" stops at x and keeps only
                    // [5].
                    for (item in result.split(',')) {
                        try {
                            add(item.toLong())
                        } catch (_: NumberFormatException) {
                            break
                        }
                    }
                }
                // Each long supplies 64 bits, least significant first: [5] sets bits 0 and 2, and
                // a second long would start at bit 64.
                val bitSet = BitSet.valueOf(longList.toLongArray())
                val size = bitSet.size()
                // valueOf trims trailing zero words, so size() is zero only when no bit is set; in
                // that case the empty set is returned.
                if (size != 0) {
                    return buildSet(size) {
                        // Index 0 is tested directly because nextSetBit is only ever asked from
                        // currentIndex + 1; it returns -1 once no set bits remain, which ends the
                        // loop.
                        var currentIndex = 0
                        while (currentIndex >= 0) {
                            if (bitSet.get(currentIndex)) {
                                add(currentIndex)
                            }
                            // Breaking at Int.MAX_VALUE stops currentIndex + 1 from overflowing to
                            // a negative index.
                            if (currentIndex == Int.MAX_VALUE) {
                                break
                            }
                            currentIndex = bitSet.nextSetBit(currentIndex + 1)
                        }
                    }
                }
                return emptySet<Int>()
            }
        }
    }
}
