package com.dalrera.android.services.common.helper

/**
 * Object allowing a lazilly creation to prevent double initialisation inside synchronized sections
 */
open class LazyValue<T : Any, A>(creator: (A) -> T) {

    @Volatile
    private var value: T? = null
    private var creator: ((A) -> T)? = creator

    fun getValue(input: A): T = value ?: synchronized(this) {
        value ?: creator!!.invoke(input).also {
            value = it
            creator = null
        }
    }
}
