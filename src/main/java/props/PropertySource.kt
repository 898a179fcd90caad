package props

/**
 * The source of system properties handed to CodecProfileProvider's second constructor.
 */
class PropertySource
