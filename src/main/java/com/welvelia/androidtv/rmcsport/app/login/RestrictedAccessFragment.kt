/*
 * Shows a restricted-access screen in the Android TV login flow, picking title and detail text
 * from an offer, a status and a geolocation passed as fragment arguments. newInstance packs the
 * three values into a Bundle, and onViewCreated reads them back. A geolocation block takes
 * precedence; otherwise the offer and status decide the message. Both buttons forward clicks to
 * the hosting activity, which must implement ResetListener: subscribe calls onRetry and sign-out
 * calls onConfirm. The binding exists only between onCreateView and onDestroyView, so every
 * getBinding call must fall inside that window.
 */
package com.welvelia.androidtv.rmcsport.app.login

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import callbacks.ResetListener
import com.dalrera.android.sport.common.utils.extension.RmcSportGeoLocation
import com.dalrera.android.sport.common.utils.extension.RmcSportOffer
import com.dalrera.android.sport.common.utils.extension.RmcSportStatus
import com.welvelia.androidtv.rmcsport.R
import app.viewbinding.RestrictedAccessBinding
import org.slf4j.LoggerFactory

class RestrictedAccessFragment : Fragment() {

    companion object {
        private val LOGGER = LoggerFactory.getLogger(RestrictedAccessFragment::class.java)

        /**
         * readArguments must use the same keys as newInstance, or the fields stay null.
         */
        private const val KEY_OFFER = "arr_rct"
        private const val KEY_STATUS = "arr_rcs"
        private const val KEY_GEOLOCATION = "arr_gl"

        fun newInstance(
            rmcSportOffer: RmcSportOffer,
            rmcSportStatus: RmcSportStatus,
            geolocation: RmcSportGeoLocation
        ): RestrictedAccessFragment {
            val fragment = RestrictedAccessFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_OFFER, rmcSportOffer)
            bundle.putParcelable(KEY_STATUS, rmcSportStatus)
            bundle.putParcelable(KEY_GEOLOCATION, geolocation)
            fragment.arguments = bundle

            return fragment
        }
    }


    // BINDING
    private var binding: RestrictedAccessBinding? = null

    /**
     * Delegated through viewModels, so the LoginViewModel is scoped to this fragment.
     */
    private val viewModel by viewModels<LoginViewModel>()

    private var offer: RmcSportOffer? = null
    private var status: RmcSportStatus? = null
    private var geolocation: RmcSportGeoLocation? = null
    private var listener: ResetListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ResetListener makes the fragment fail at attach time
        // rather than on the first click.
        if (context is ResetListener) {
            listener = context
        } else {
            throw IllegalArgumentException("Activity should implements " + ResetListener::class.java.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RestrictedAccessBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Click listeners are detached before the binding is dropped, so the views no longer call
        // back into this fragment.
        binding!!.restrictedAccessSubscribe.setOnClickListener(null)
        binding!!.restrictedAccessSignOut.setOnClickListener(null)
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // The dispatch methods check for null, so a click arriving after detach does nothing.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments(arguments)
        // If a geolocation block is shown, offer and status are ignored. For example, COUNTRY with
        // PREMIUM and ACTIVE shows the geolocation title with subscribe hidden.
        if (!showGeoLocationMessage(geolocation)) {
            showOfferStatus(offer, status)
        }
        binding!!.restrictedAccessSubscribe.setOnClickListener(primaryClickListener)
        binding!!.restrictedAccessSignOut.setOnClickListener(secondaryClickListener)
        // Sign-out is made visible whatever branch ran above.
        binding!!.restrictedAccessSignOut.visibility = View.VISIBLE
        // In the PREMIUM and ACTIVE branch, and after a geolocation block, subscribe is INVISIBLE
        // and cannot take focus. This request then fails, and focus stays on sign-out in the
        // PREMIUM and ACTIVE branch.
        binding!!.restrictedAccessSubscribe.requestFocus()

        viewModel.onRestrictedAccessDisplayed()
    }

    private fun dispatchPrimaryClick(v: View) {
        if (listener != null) {
            listener!!.onRetry()
        }
    }

    private fun dispatchSecondaryClick(v: View) {
        if (listener != null) {
            listener!!.onConfirm()
        }
    }

    private fun readArguments(arguments: Bundle?) {
        if (arguments != null) {
            // A missing key leaves a field null, and null later falls to UNKNOWN or to the default
            // message.
            offer = arguments.getParcelable<Parcelable>(KEY_OFFER) as RmcSportOffer?
            status = arguments.getParcelable<Parcelable>(KEY_STATUS) as RmcSportStatus?
            geolocation = arguments.getParcelable<Parcelable>(KEY_GEOLOCATION) as RmcSportGeoLocation?
        }
    }


    private fun getBinding(): RestrictedAccessBinding {
        return binding!!
    }

    /** Shows the geolocation restriction, if any; returns false when access is not blocked by location. */
    private fun showGeoLocationMessage(geolocation: RmcSportGeoLocation?): Boolean {
        // A null geolocation counts as UNKNOWN, which lets the offer messages show.
        val value = geolocation ?: RmcSportGeoLocation.UNKNOWN
        when (value) {
            RmcSportGeoLocation.ANONYM -> getBinding().restrictedAccessDetail.setText(R.string.restricted_access_geolocation_anonym_detail)
            RmcSportGeoLocation.COUNTRY -> getBinding().restrictedAccessDetail.setText(R.string.restricted_access_geolocation_country_detail)
            RmcSportGeoLocation.FRAUD -> getBinding().restrictedAccessDetail.setText(R.string.restricted_access_geolocation_fraud_detail)
            // Returns before the title is set or subscribe is hidden, leaving the layout for
            // showOfferStatus.
            RmcSportGeoLocation.OK, RmcSportGeoLocation.UNKNOWN -> return false
        }
        getBinding().restrictedAccessTitle.setText(R.string.restricted_access_geolocation_title)
        // INVISIBLE keeps the button's layout space while hiding it.
        getBinding().restrictedAccessSubscribe.visibility = View.INVISIBLE
        return true
    }

    private fun showOfferStatus(offer: RmcSportOffer?, status: RmcSportStatus?) {
        // PROSPECT matches with any status. PREMIUM with SUSPENDED gets the same prospect text.
        if (offer == RmcSportOffer.PROSPECT || (offer == RmcSportOffer.PREMIUM && status == RmcSportStatus.SUSPENDED)) {
            getBinding().restrictedAccessTitle.setText(R.string.restricted_access_prospect_title)
            getBinding().restrictedAccessDetail.setText(R.string.restricted_access_prospect_detail)
        } else if (offer == RmcSportOffer.ACCESS) {
            getBinding().restrictedAccessTitle.setText(R.string.restricted_access_offer_access_title)
            getBinding().restrictedAccessDetail.setText(R.string.restricted_access_offer_access_detail)
        } else if (offer == RmcSportOffer.PREMIUM && status == RmcSportStatus.ACTIVE) {
            getBinding().restrictedAccessTitle.setText(R.string.restricted_access_premium_active_title)
            getBinding().restrictedAccessDetail.setText(R.string.restricted_access_premium_active_detail)
            // An active premium subscriber has nothing to subscribe to, so only sign-out stays
            // usable and takes focus.
            getBinding().restrictedAccessSubscribe.visibility = View.INVISIBLE
            getBinding().restrictedAccessSignOut.requestFocus()
        } else {
            // Reached for a null offer, or for PREMIUM with a status other than ACTIVE or
            // SUSPENDED.
            getBinding().restrictedAccessTitle.setText(R.string.restricted_access_default_title)
            getBinding().restrictedAccessDetail.setText(R.string.restricted_access_default_detail)
        }
    }

    // LISTENER

    private val primaryClickListener =
        View.OnClickListener { v -> dispatchPrimaryClick(v) }

    /**
     * Both listeners are built at construction, so they exist before onViewCreated attaches them.
     */
    private val secondaryClickListener = View.OnClickListener { v ->
        dispatchSecondaryClick(
            v
        )
    }
}
