/*
 * Lists three cache storage choices, with the hash map as the default.
 */
package app.cache

enum class CacheStrategy {

    SPARSE_ARRAY,

    HASH_MAP,

    NO_CACHE;

    companion object {
        val DEFAULT = HASH_MAP
    }

}
