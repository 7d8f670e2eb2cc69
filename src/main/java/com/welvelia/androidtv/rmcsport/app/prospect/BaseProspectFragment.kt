/*
 * Base for prospect-screen fragments that read their display data and starting focus position from
 * fragment arguments, then let a subclass bind that data and handle remote keys. The host activity
 * is kept as a ScreenListener only while the fragment is attached, and only if it implements that
 * interface.
 */
package com.welvelia.androidtv.rmcsport.app.prospect

import android.content.Context
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import callbacks.ScreenListener
import com.welvelia.androidtv.rmcsport.R
import org.slf4j.LoggerFactory

abstract class BaseProspectFragment : Fragment(), View.OnKeyListener {

    companion object {
        const val HOME_LAME_KEY = "home_lame_key"
        const val FOCUS_KEY = "focus_key"
        private val LOG = LoggerFactory.getLogger(BaseProspectFragment::class.java)
    }

    var homeLameData: Any? = null
    var focusPosition: HomeProspectFragment.Position = HomeProspectFragment.Position.TOP

    /**
     * Does nothing when no arguments were set; when they were, FOCUS_KEY must hold a Position,
     * because the cast is to a non-null type.
     */
    fun readArguments() {
        this.arguments?.let {
            homeLameData = it.getParcelable<Parcelable>(HOME_LAME_KEY)
            focusPosition = it.getSerializable(FOCUS_KEY) as HomeProspectFragment.Position
        }
    }

    var host: ScreenListener? = null
    abstract fun bindHomeData(homeData: Any)

    fun setButtonLabels(primaryButton: AppCompatButton?, secondaryButton: AppCompatButton?) {
        primaryButton?.text = resources.getString(R.string.prospect_btn_label_subscribe)
        secondaryButton?.text = resources.getString(R.string.prospect_btn_label_test)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that is not a ScreenListener leaves host null, so callers must handle a
        // missing host.
        if (context is ScreenListener) {
            host = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    abstract override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean
}
