package account.info

/**
 * value, error, loading and cancelled are independent, and nothing here makes them mutually
 * exclusive.
 */
open class Resource<E>(
    /**
     * The encapsuleted entity if loaded
     */
    val value: E? = null,
    /**
     * Hold an error if present
     */
    val error: Throwable? = null,
    /**
     * True if the state is currently loading and false otherwise
     */
    private val loading: Boolean = false,
    /**
     * True if the state is cancelled.
     */
    private val cancelled: Boolean = false,
    /**
     * An optional tag
     */
    val tag: String? = null) {

    /**
     * The time instance object was created
     */
    val timestamp: Long = System.currentTimeMillis()

    /**
     * Check if we are loading
     */
    fun isLoading(): Boolean {
        return loading
    }

    /**
     * Check if we are cancelled
     */
    fun isCancelled(): Boolean {
        return cancelled
    }

    /**
     * True if the error, or one of its causes, is a network failure
     */
    open fun isNetworkError(): Boolean {
        // With no error this is false.
        return error?.isNetworkException() ?: false
    }
}
