/*
 * Defines the contract between a map screen and its host: the host registers a listener for marker
 * taps and map closing, receives addresses resolved for a name, and is asked to display fragments.
 */
package com.dalrera.android.services.platform.interfaces

import android.location.Address
import androidx.fragment.app.Fragment

interface MapCallbacks {
    interface MarkerListener {
        fun onMarkerClick(marker: Marker)
        fun onMapClosed()
    }

    data class Marker(
        val title: String,
        val latitude: Double,
        val longitude: Double
    )

    fun setMarkerListener(listener: MarkerListener)
    fun onAddressResolved(name: String, address: Address)
    fun showFragment(fragment: Fragment)
}
