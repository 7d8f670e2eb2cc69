package unset

/**
 * Stands for a value that has not been set, as distinct from null.
 */
object Unset
