/*
 * Adapts a plain function to a LiveData Observer, passing every changed value to that function.
 */
package com.dalrera.android.tv.live.dataservice.impl

import androidx.lifecycle.Observer

/**
 * Observer that accept a basic function
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two wrappers are equal when their wrapped functions are equal, so any lookup that uses
     * equals treats them as one observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FunctionObserver<*>){
            return function == other.function
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
