/*
 * Shows the user's connected devices in a RecyclerView, with a progress indicator until the first
 * result arrives and an empty label when the list comes back empty. When the view is created, the
 * fragment asks the view model for the device LiveData and observes it with the view lifecycle;
 * each result goes through devicesObserver to onDevicesResult, which fills the adapter and sets
 * visibility. A delete from the adapter reaches onDeviceDeleted, which observes a one-result
 * delete LiveData; on success the attached host may be muted. The binding exists only from
 * onCreateView to onDestroyView, and host only while the fragment is attached to a PlayerControl
 * context.
 */
package com.welvelia.androidtv.rmcsport.app.settings.connecteddevices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrera.android.tv.device.model.Device2 as Device
import com.dalrera.android.tv.device.model.DeviceError
import app.viewbinding.ConnectedDevicesBinding2
import callbacks.ChatScreen
import callbacks.PlayerControl
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.utils.EventTracker
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ConnectedDevicesFragment : Fragment(), DeviceAdapter.OnDeviceDeleteListener,
    ChatScreen {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding's !! throws if used outside
     * that span.
     */
    private var binding: ConnectedDevicesBinding2? = null
    private val viewModel: ConnectedDevicesViewModel by viewModels()
    private var adapter: DeviceAdapter? = null


    /**
     * Set on the first devices result and never reset, so onResume shows the spinner again only
     * while nothing has arrived.
     */
    private var dataLoaded = false
    /**
     * Kept so onDestroyView can remove the fragment's observers from it.
     */
    private var devicesLiveData: LiveData<DataResult<List<Device>, DataError<DeviceError>>>? = null
    /**
     * Replaced on every delete; the previous one's observers are removed first, so only the latest
     * delete result is handled.
     */
    private var deleteLiveData: LiveData<DataResult<Boolean, DataError<DeviceError>>>? = null

    /**
     * Set only when the attaching context implements PlayerControl; otherwise stays null and
     * delete success does nothing.
     */
    private var host: PlayerControl? = null
    /**
     * Stays true unless the arguments hold the index key; then it takes ARG_FLAG, which
     * Bundle.getBoolean reads as false when absent.
     */
    var flag = true
        private set

    /**
     * Held as fields so one observer instance per fragment is reused across registrations; both
     * forward to the companion handlers with this fragment.
     */
    private val devicesObserver: Observer<DataResult<List<Device>, DataError<DeviceError>>> =
        Observer { dataResult ->
            onDevicesResult(this, dataResult)
        }

    private val deleteObserver: Observer<DataResult<Boolean, DataError<DeviceError>>> =
        Observer { dataResult ->
            onDeleteResult(this, dataResult)
        }

    private val getBinding: ConnectedDevicesBinding2
        get() {
            val b: ConnectedDevicesBinding2 = binding!!
            return b
        }

    private val getViewModel: ConnectedDevicesViewModel
        get() = viewModel

    /**
     * Progress and recycler are never visible together; the empty label and header are left as
     * they are.
     */
    private fun setLoadingState(isLoading: Boolean) {
        getBinding.connectedDevicesProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        getBinding.connectedDevicesRecycler.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /**
     * Observed with the fragment, not the view lifecycle, as owner, so onDestroyView removes these
     * observers explicitly.
     */
    override fun onDeviceDeleted(device: Device) {
        this.deleteLiveData?.removeObservers(this)
        this.deleteLiveData = this.getViewModel.deleteDevice(device.deviceId)?.apply {
            observe(this@ConnectedDevicesFragment, deleteObserver)
        }
    }

    companion object {
        @JvmField
        val FRAGMENT_TAG: String = "cdvs_fragment"
        private val LOG: Logger = LoggerFactory.getLogger(ConnectedDevicesFragment::class.java)
        private val ARG_INDEX: String = "cdf.bkm.ri"
        private val ARG_FLAG: String = "cdf.bkb.atb"

        /**
         * Failure is ignored; with no host attached, success does nothing either.
         */
        private fun onDeleteResult(
            fragment: ConnectedDevicesFragment,
            dataResult: DataResult<Boolean, DataError<DeviceError>>
        ) {
            fun onSuccess() {
                fragment.host?.also { host ->
                    val player = host.player
                    // Mute when there is no player or it is not in playback state 3
                    if (player == null || player.playbackState != 3) {
                        host.setMuted(true)
                    }
                }
            }
            when (dataResult) {
                is DataResult.Success -> onSuccess()
                is DataResult.Failure -> Unit
            }
        }

        /**
         * Runs on success and failure alike, so the spinner is hidden and dataLoaded set either
         * way. An empty list hides the recycler and header and shows the empty label; a non-empty
         * list only hides the label, the recycler having just been made visible by
         * setLoadingState(false). Failure shows a generic error through the adapter.
         */
        private fun onDevicesResult(
            fragment: ConnectedDevicesFragment,
            dataResult: DataResult<List<Device>, DataError<DeviceError>>
        ) {
            fragment.dataLoaded = true
            fragment.setLoadingState(false)
            when (dataResult) {

                is DataResult.Success -> dataResult.result.also {
                    fragment.adapter?.setDevices(it)
                    if (it.isEmpty()) {
                        fragment.getBinding.connectedDevicesEmptyLabel.visibility =
                            View.VISIBLE
                        fragment.getBinding.connectedDevicesRecycler.visibility = View.GONE
                        fragment.getBinding.connectedDevicesHeader.visibility = View.GONE
                    } else fragment.getBinding.connectedDevicesEmptyLabel.visibility = View.GONE
                }

                is DataResult.Failure -> fragment.adapter?.setMessageRes(R.string.error_http_unknown)
            }
        }

        /**
         * Builds the bundle read in onViewCreated: i becomes titleRes for the adapter and
         * background check, f becomes flag.
         */
        fun newArguments(i: Int, f: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putInt(
                ARG_INDEX,
                i
            )
            bundle.putBoolean(
                ARG_FLAG,
                f
            )
            return bundle
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PlayerControl) {
            host = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding =
            ConnectedDevicesBinding2.inflateWithParent(
                inflater,
                container,
                false
            )
        return getBinding.root

    }

    /**
     * The adapter field outlives the view and is reused in onViewCreated, so it is detached from
     * the recycler before the binding is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.getBinding.connectedDevicesRecycler.setAdapter(null as RecyclerView.Adapter<*>?)
        this.devicesLiveData?.removeObservers(this)
        this.deleteLiveData?.removeObservers(this)
        this.binding = null
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the spinner while paused; onResume shows it again only if no result has arrived.
        setLoadingState(false)
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            setLoadingState(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // -1 means no index argument; it stays -1 when the arguments lack the index key.
        var titleRes: Int = -1
        super.onViewCreated(view, savedInstanceState)

        this.getBinding.connectedDevicesRecycler.layoutManager = LinearLayoutManager(context)
        setLoadingState(true)

        arguments?.apply {
            if (containsKey(ARG_INDEX)) {
                titleRes = requireArguments().getInt(ARG_INDEX)
                flag = requireArguments().getBoolean(ARG_FLAG)

            }
        }

        // Only screens opened with an index argument get the explicit background colour.
        if (titleRes > -1) {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.connected_devices_background
                )
            )
        }

        // A recreated view reuses the existing adapter and only updates its title resource.
        if (this.adapter == null) {
            this.adapter = DeviceAdapter(titleRes)
            this.adapter?.setOnDeviceDeleteListener(this)
        } else {
            this.adapter?.setTitleRes(titleRes)
        }

        getBinding.connectedDevicesRecycler.adapter = adapter

        // Log the screen view
        EventTracker.logView("settings_attached_devices")

        // Request Connected Devices
        this.devicesLiveData = this.getViewModel.getDevices()

        // Observe Connected Devices Changes
        devicesLiveData?.observe(viewLifecycleOwner, devicesObserver)
    }


}
