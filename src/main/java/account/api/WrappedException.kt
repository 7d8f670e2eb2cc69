/*
 * An exception that only wraps another exception as its cause and adds no message.
 */
package account.api

class WrappedException(cause: Exception) : Exception(cause)
