package com.welvelia.androidtv.rmcsport.app.infocard

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] given by the owner producer
 * 
 */
class ViewModelStoreOwnerSupplierSecond(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {

    /**
     * Calls the producer on every invoke, so nothing is cached here.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
