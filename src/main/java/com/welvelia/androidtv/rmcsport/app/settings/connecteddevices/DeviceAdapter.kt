/*
 * Shows a header row followed by one row per device in a RecyclerView, and asks for confirmation
 * before reporting that a device should be deleted. Position 0 is always the header, and position
 * n maps to devices[n - 1], so the row count is the device count plus one. The header shows
 * messageRes if it is set, else titleRes, else it is hidden. setDevices clears messageRes, so a
 * new device list brings back the title. Each device row listens on its name view; a click opens a
 * ConfirmDialog, and confirming calls the delete listener and switches the row to a spinner.
 */
package com.welvelia.androidtv.rmcsport.app.settings.connecteddevices

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.dialogs.ConfirmDialog
import com.dalrera.android.tv.device.model.Device2 as Device
import com.dalrera.android.tv.device.model.DeviceState
import org.slf4j.LoggerFactory

@StabilityInferred(parameters = 0)
class DeviceAdapter(titleRes: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun setDevices(devices: List<Device>) {
        this.devices = devices
        // Supplying a device list drops any message, so the header falls back to titleRes.
        messageRes = -1
        notifyDataSetChanged()
    }

    private var deleteListener: OnDeviceDeleteListener? = null

    fun setOnDeviceDeleteListener(listener: OnDeviceDeleteListener?) {
        this.deleteListener = listener
    }

    fun setTitleRes(titleRes: Int) {
        this.titleRes = titleRes
        notifyDataSetChanged()
    }

    /**
     * A message takes priority over the title in the header. Passing -1 clears it again.
     */
    fun setMessageRes(messageRes: Int) {
        this.messageRes = messageRes
        this.notifyDataSetChanged()
    }

    /**
     * -1 means unset for both titleRes and messageRes. Any other value is passed to getString as a
     * string resource id.
     */
    private var titleRes = -1

    private var messageRes = -1

    private var devices: List<Device> = emptyList()

    /**
     * The extra row is the header: for example, 3 devices give 4 rows, and an empty list gives
     * only the header.
     */
    override fun getItemCount(): Int {
        return devices.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEADER
        } else {
            TYPE_DEVICE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_DEVICE -> {
                val dvh = holder as DeviceViewHolder
                // The header occupies position 0, so position 1 binds devices[0].
                dvh.bind(devices[position - 1])
            }
            TYPE_HEADER -> {
                val hvh = holder as HeaderViewHolder
                // For example, with messageRes set and titleRes also set, the message is shown.
                // With both at -1, the header view is hidden.
                if (messageRes != -1) {
                    hvh.titleView.text = hvh.titleView.context.resources.getString(messageRes)
                    hvh.titleView.visibility = View.VISIBLE
                } else if (titleRes != -1) {
                    hvh.titleView.text = hvh.titleView.context.resources.getString(titleRes)
                    hvh.titleView.visibility = View.VISIBLE
                } else {
                    hvh.titleView.visibility = View.GONE
                }
            }
            else -> {
            }
        }
    }

    /**
     * Any viewType other than TYPE_HEADER gets a device row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.lay_recycle_devices_header, parent, false)
            )
        } else {
            DeviceViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.lay_recycle_devices_item, parent, false)
            )
        }
    }

    /**
     * Only device rows hold listeners, and clearing them stops a recycled row from reacting until
     * bind registers it again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is DeviceViewHolder) {
            holder.unbind()
        }
    }

    private inner class HeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.devices_title)
    }

    private inner class DeviceViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {

            private val nameView: TextView = itemView.findViewById(R.id.first_line_txt)

            private val statusView: TextView = itemView.findViewById(R.id.secondary_txt)

            private val progressView: ProgressBar = itemView.findViewById(R.id.progress_spinner)

            private var device: Device? = null

            /**
             * Both colours are resolved once, when the holder is created, and reused on every
             * focus change.
             */
            private val colorNormal = ContextCompat.getColor(progressView.context, R.color.couleur_selected_setting)
            private val colorActive = ContextCompat.getColor(progressView.context, R.color.couleur_texte_header)

            fun getNormalColor() = colorNormal

            fun getActiveColor() = colorActive

            fun unbind() {
                nameView.setOnClickListener(null)
                nameView.onFocusChangeListener = null
            }

            fun bind(device: Device) {
                this.device = device
                nameView.setOnClickListener(this)
                nameView.onFocusChangeListener = this
                nameView.text = device.name
                // Only DELETING shows the spinner in place of the status text. Every other state
                // shows the status text, so a rebind after deletion ends restores it.
                when (device.state) {
                    DeviceState.DELETING -> {
                        statusView.visibility = View.GONE
                        progressView.visibility = View.VISIBLE
                    }
                    else -> {
                        statusView.visibility = View.VISIBLE
                        progressView.visibility = View.GONE
                    }
                }
            }

            /**
             * No dialog opens when no delete listener is set or no device is bound.
             */
            override fun onClick(view: View) {
                deleteListener?.let {
                    device?.let {
                        val dialog = ConfirmDialog(
                            nameView.context,
                            nameView.context.getString(R.string.game_dialog_deletedevice_title),
                            nameView.context.getString(R.string.game_dialog_deletedevice_message),
                            nameView.context.getString(R.string.game_dialog_delete),
                            nameView.context.getString(R.string.game_dialog_cancel)
                        )
                        // The callback reads deleteListener and device at the moment the user
                        // confirms, not at the moment the dialog was opened.
                        dialog.setListener {
                            deleteListener!!.onDeviceDeleted(device!!)
                            // The spinner is shown at once, before any new device state arrives
                            // through setDevices.
                            statusView.visibility = View.GONE
                            progressView.visibility = View.VISIBLE
                        }
                        dialog.show()
                    }
                }
            }

            /**
             * Focus recolours the status text and the spinner tint together, so the row looks the
             * same in either state.
             */
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                val color = if (hasFocus) colorActive else colorNormal
                statusView.setTextColor(color)
                progressView.indeterminateTintList = ColorStateList.valueOf(color)
            }
        }

    interface OnDeviceDeleteListener {
        fun onDeviceDeleted(device: Device)
    }

    companion object {

        private val LOG = LoggerFactory.getLogger(DeviceAdapter::class.java)

        /**
         * These values are returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder to pick the row kind.
         */
        private const val TYPE_HEADER = 0

        private const val TYPE_DEVICE = 1
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block therefore
     * runs after titleRes = -1, and the constructor's value replaces the default.
     */
    init {
        this.titleRes = titleRes
    }
}
