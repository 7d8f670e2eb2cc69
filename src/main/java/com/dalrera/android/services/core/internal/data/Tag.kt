package com.dalrera.android.services.core.internal.data

/**
 * A tag of a Sun core session: what happened (type, key, value) and when (ts), with its key-value
 * data.
 */
class Tag(
    @JvmField var ts: String? = null,
    @JvmField var type: String? = null,
    @JvmField var key: String? = null,
    @JvmField var value: String? = null,
    @JvmField var kvStore: HashMap<String, String?>? = null
)
