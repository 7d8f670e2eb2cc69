package com.dalrera.android.services.platform.interfaces

import android.location.Address
import androidx.fragment.app.Fragment

/** Map of the platform's map service: shows addresses as markers and reports marker choices. */
interface AccountManager2 {

    fun showAddress(title: String, address: Address)

    fun attachFragment(fragment: Fragment)

    fun setListener(listener: Listener)

    interface Listener {
        fun onMapReady()

        fun onMarkerSelected(info: MarkerInfo)
    }

    data class MarkerInfo(val title: String, val latitude: Double, val longitude: Double)
}
