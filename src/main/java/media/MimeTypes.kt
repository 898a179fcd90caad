/*
 * Gathers the MIME types that the codec tables use. Video and audio constants come from
 * MediaFormat, and two audio lists are fetched lazily from CodecProfileProvider keys 14 and 15 on
 * first access.
 */
package media

import android.media.MediaFormat

import app.codec.CodecProfileProvider

@Suppress("UNCHECKED_CAST")
object MimeTypes {

    const val mp4VideoPrimary = MediaFormat.MIMETYPE_VIDEO_HEVC
    const val mp4VideoSecondary = MediaFormat.MIMETYPE_VIDEO_AV1
    const val mp4VideoTertiary = MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION
    const val mp4VideoExtra = MediaFormat.MIMETYPE_VIDEO_VP9
    /**
     * This is the same VP9 value as mp4VideoExtra.
     */
    const val webmVideo = MediaFormat.MIMETYPE_VIDEO_VP9
    const val webmAudio = MediaFormat.MIMETYPE_AUDIO_OPUS

    val mp4AudioTypes = lazy { CodecProfileProvider(14)() as List<String> }
    val webmAudioTypes = lazy { CodecProfileProvider(15)() as List<String> }

    fun createTable() = CodecTable(LinkedHashMap())
}
