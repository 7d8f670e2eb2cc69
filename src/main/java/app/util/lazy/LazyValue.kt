/*
 * Builds the value from the first call's argument, caches it and drops the creator, so arguments
 * passed on later calls are ignored.
 */
package app.util.lazy

open class LazyValue<T, A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator
    @Volatile private var value: T? = null

    fun get(arg: A): T {
        val cached = value
        if (cached != null) {
            return cached
        }

        // Checking creator again inside the lock makes sure it runs only once when threads race
        // past the unlocked read.
        return synchronized(this) {
            val current = value
            if (creator != null) {
                val initializer = creator!!
                val answer = initializer(arg)
                value = answer
                creator = null
                answer
            } else {
                @Suppress("UNCHECKED_CAST")
                (current as T)
            }
        }
    }
}
