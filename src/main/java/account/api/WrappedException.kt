package account.api

/**
 * The message of this exception comes from the wrapped cause's toString.
 */
internal class WrappedException(cause: Exception) : Exception(cause)
