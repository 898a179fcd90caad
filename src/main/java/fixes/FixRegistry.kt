package fixes

/**
 * The registry of fixes that key 1 creates.
 */
class FixRegistry
