/*
 * Resolves CreationExtras in a fixed order: first the producer's result, when a producer exists
 * and returns non-null. Next come the owner's default extras, if the owner has a default factory.
 * Otherwise it returns CreationExtras.Empty.
 */
package com.welvelia.androidtv.rmcsport.app.infocard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the [CreationExtras] from the given producer, else from the lazily resolved owner
 * 
 */
class CreationExtrasSupplier(
    private val extrasProducer: Function0<CreationExtras>?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // The lazy owner is read only after the producer gave nothing.
        val owner = lazyOwner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
