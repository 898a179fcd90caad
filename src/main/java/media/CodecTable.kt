package media

/**
 * Each container format's entry map, by its key.
 */
data class CodecTable(val map: Map<Int, Map<Any, Any>>)
