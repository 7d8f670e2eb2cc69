package com.welvelia.android.sfrsport.app.settings.devices

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dalrera.android.services.common.api.data.DataResult
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.SportApplication
import com.welvelia.android.sfrsport.utils.PhoneScreen
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * The devices of the account, each with its delete action, under the message the screen was
 * opened with.
 */
class ConnectedDevicesFragment : Fragment(R.layout.phone_screen) {

    companion object {
        private val logger = LoggerFactory.getLogger(ConnectedDevicesFragment::class.java)

        private const val MESSAGE_KEY = "cdf_message"

        @JvmStatic
        fun newInstance(@StringRes messageResId: Int): ConnectedDevicesFragment = ConnectedDevicesFragment().apply {
            arguments = Bundle().apply { putInt(MESSAGE_KEY, messageResId) }
        }
    }

    private val deviceDataService
        get() = (requireActivity().application as SportApplication).injector.deviceDataService

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messageResId = requireArguments().getInt(MESSAGE_KEY)
        PhoneScreen(view).message(if (messageResId != 0) getString(messageResId) else null)
        deviceDataService.observeDevices().observe(viewLifecycleOwner) { result ->
            view.findViewById<LinearLayout>(R.id.phoneScreenActions).removeAllViews()
            when (result) {
                is DataResult.Success -> result.result.forEach { device ->
                    PhoneScreen(view).action(getString(R.string.phoneDeleteDevice, device.name)) {
                        deleteDevice(device.deviceId)
                    }
                }
                is DataResult.Failure -> logger.warn("devices not loaded: {}", result.error)
            }
        }
    }

    private fun deleteDevice(deviceId: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            val result = deviceDataService.deleteDevice(deviceId)
            if (result is DataResult.Failure) {
                logger.warn("device {} not deleted: {}", deviceId, result.error)
            }
        }
    }
}
