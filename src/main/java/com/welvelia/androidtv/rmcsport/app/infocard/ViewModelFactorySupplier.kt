package com.welvelia.androidtv.rmcsport.app.infocard

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model factory of the lazily resolved owner, else the one of the fragment
 * 
 */
class ViewModelFactorySupplier(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    /**
     * The owner is always resolved here, even when the fragment factory ends up used.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyOwner.value
        if (owner is HasDefaultViewModelProviderFactory) {
            // A null factory from the owner falls through to the fragment default.
            owner.defaultViewModelProviderFactory?.let { return it }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
