package selection

/**
 * A selection by its value; two with the same value are equal.
 */
data class Selection(val value: Int)
