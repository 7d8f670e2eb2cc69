package com.dalrera.android.tv.v2.model

/**
 * Outcome of a service call: a [value] or an [error].
 */
class ServiceResult<T, E : Exception> private constructor(val value: T?, val error: E?) {

    constructor(value: T) : this(value, null)

    constructor(error: E) : this(null, error)
}
