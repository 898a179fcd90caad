/*
 * Writes a container format's video and audio lists into the caller's map, overwriting the lists
 * from any earlier register call.
 */
package profile

/**
 * The entry map of container format key.
 */
class FormatEntry(val key: Int, private val map: MutableMap<Any, Any>) {

    /**
     * Records the format's video and audio MIME types in its map, under "video" and "audio".
     */
    fun register(videoTypes: List<String>, audioTypes: List<String>) {
        map["video"] = videoTypes
        map["audio"] = audioTypes
    }
}
