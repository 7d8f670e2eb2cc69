package com.welvelia.androidtv.rmcsport.app.infocard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the lazily resolved owner
 * 
 */
class ViewModelStoreSupplierSecond(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    /**
     * The owner is resolved on the first call, and the same owner is reused afterwards.
     */
    override fun invoke(): ViewModelStore {
        return (lazyOwner.value.viewModelStore)
    }
}
