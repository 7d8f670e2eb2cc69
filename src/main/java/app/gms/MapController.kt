package app.gms

import android.location.Address
import androidx.fragment.app.Fragment
import com.dalrera.android.services.platform.interfaces.AccountManager2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.slf4j.LoggerFactory

/**
 * Implementation of [AccountManager2] for the Map provided by Google Maps Play services.
 */
class MapController() : AccountManager2 {

    companion object {
        private val log = LoggerFactory.getLogger(MapController::class.java)
    }

    /**
     * Only one listener is held, so setListener replaces any previous one.
     */
    private var listener: AccountManager2.Listener? = null

    private var googleMap: GoogleMap? = null

    /**
     * Called once the [GoogleMap] is ready
     */
    fun onMapReady(googleMap: GoogleMap) {
        applyMap(googleMap)
    }

    /**
     * Apply the google map
     */
    private fun applyMap(googleMap: GoogleMap) {
        // The map is stored before the listener is told, so showAddress called from onMapReady()
        // already has a map to draw on.
        this.googleMap = googleMap
        listener?.onMapReady()

        // The click listener is registered only once a map exists.
        this.googleMap?.setOnMarkerClickListener { marker ->
            onMarkerClick(marker)
        }
    }

    override fun showAddress(title: String, address: Address) {
        val location = LatLng(address.latitude, address.longitude)
        // Until onMapReady has run, googleMap is null and both calls are skipped. The address is
        // neither shown nor kept for later.
        googleMap?.addMarker(MarkerOptions().position(location).title(title))
        // Zoom level 15 is roughly street level.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
    }

    override fun attachFragment(fragment: Fragment) {
        // not implemented on gms side
    }

    override fun setListener(listener: AccountManager2.Listener) {
        this.listener = listener
    }

    /**
     * Callback when a marker is clicked
     *
     * @param marker The target [Marker] instance
     * @return Always false, so the default marker behaviour still applies
     */
    private fun onMarkerClick(marker: Marker): Boolean {
        // A marker without a title is reported with an empty title.
        val info = AccountManager2.MarkerInfo(marker.title ?: "", marker.position.latitude, marker.position.longitude)
        listener?.onMarkerSelected(info)
        return false
    }
}
