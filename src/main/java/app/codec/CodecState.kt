package app.codec

/**
 * The codec state that key 0 creates.
 */
class CodecState
