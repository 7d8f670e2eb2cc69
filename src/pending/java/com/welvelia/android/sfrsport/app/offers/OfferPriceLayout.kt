/*
 * Fills an offer card from a CmsOffer: Glide loads the logo and background images, the price is
 * split into whole euros and a centimes or currency suffix, text labels are copied, and taps on
 * the subscribe button or background are forwarded to an OfferSelectionListener. The protected
 * view fields start null and are not assigned here, so setContent fills only the views that are
 * present. The logo and background views are dereferenced with !! whenever their URLs are
 * non-empty, so those two must be set by then. The listener may be set before or after setContent,
 * because clicks read it when they happen.
 */
package com.welvelia.android.sfrsport.app.offers

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrera.android.services.account.ui.model.LoginAccountProvider
import com.dalrera.android.sport.cms.model.offers.CmsOffer
import com.bumptech.glide.Glide
import com.welvelia.android.sfrsport.R
import com.welvelia.android.sfrsport.app.offers.OffersFragment.OfferSelectionListener
import kotlin.jvm.JvmField
import m.c.d_2
import java.util.Locale

abstract class OfferPriceLayout : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @JvmField
    protected var mTxtPriceInEuro: TextView? = null
    @JvmField
    protected var mTxtPriceCentimes: TextView? = null
    @JvmField
    protected var mFrequencyLabelText: TextView? = null
    @JvmField
    protected var mBindingLabelText: TextView? = null
    @JvmField
    protected var mLabel: TextView? = null
    @JvmField
    protected var mImgLogo: ImageView? = null
    @JvmField
    protected var mSubscribedButton: Button? = null
    @JvmField
    protected var mBackgroundBtn: ImageButton? = null
    @JvmField
    protected var mPriceLabelText: TextView? = null
    @JvmField
    protected var mTxtAllOffers: TextView? = null
    private var mSubscriptionInformation: SubscriptionInformation? = null
    var mAccountProvider: LoginAccountProvider? = null
    private var mOfferSelectionListener: OfferSelectionListener? = null

    /**
     * Each call replaces the stored subscription info and provider and installs new click
     * listeners, so the card can be rebound to another offer.
     */
    fun setContent(cmsOffer: CmsOffer, subscriptionInformation: SubscriptionInformation?, loginAccountProvider: LoginAccountProvider) {
        mSubscriptionInformation = subscriptionInformation
        mAccountProvider = loginAccountProvider

        if (!TextUtils.isEmpty(cmsOffer.logoUrl)) {
            Glide.with(context).load(cmsOffer.logoUrl).into(mImgLogo!!)
        }

        if (!TextUtils.isEmpty(cmsOffer.backgroundUrl)) {
            Glide.with(context).load(cmsOffer.backgroundUrl).into(mBackgroundBtn!!)
        }

        mTxtAllOffers?.text = cmsOffer.allOffersText

        // If either the centimes view or the price is null, this whole block is skipped and the
        // euro text is left unchanged as well.
        mTxtPriceCentimes?.let { txtPriceCentimes ->
            // the price is given in centimes
            cmsOffer.priceInCentimes?.let {
                val priceCentime = it
                // Integer division and remainder split the price, so 1499 gives 14 euros and 99
                // cents, and 1500 gives 15 and 0.
                val priceEuros = priceCentime / 100

                // A fixed locale keeps the digit formatting independent of the device settings.
                mTxtPriceInEuro?.text = String.format(Locale.FRENCH, "%d", priceEuros)

                val cents = priceCentime % 100
                // A non-zero remainder is shown through a pattern, and a zero remainder shows only
                // the currency string; each pattern has a variant used when the offer has a label.
                if (cents != 0) {
                    val patternId = if (TextUtils.isEmpty(cmsOffer.label)) {
                        R.string.home_prospect_price_centimes
                    } else {
                        R.string.home_prospect_price_centimes_with_label
                    }
                    val pattern = txtPriceCentimes.context.getString(patternId)
                    txtPriceCentimes.text = String.format(pattern, cents)
                } else {
                    val patternId = if (TextUtils.isEmpty(cmsOffer.label)) {
                        R.string.offer_price_currency
                    } else {
                        R.string.offer_price_currency_with_label
                    }
                    txtPriceCentimes.text = txtPriceCentimes.context.getString(patternId)
                }
            }
        }
        if (!TextUtils.isEmpty(cmsOffer.frequencyLabel)) {
            mFrequencyLabelText?.text = cmsOffer.frequencyLabel
        } else {
            // A null or empty frequency label falls back to the per-month resource string.
            mFrequencyLabelText?.setText(R.string.home_prospect_per_month)
        }
        mBindingLabelText?.text = cmsOffer.bindingLabel
        mLabel?.text = cmsOffer.label
        mSubscribedButton?.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // The subscription info is read from the field when the tap happens, while the
                // offer and provider are the ones captured at binding time; with no listener set,
                // the tap does nothing.
                mOfferSelectionListener?.onOfferSelected(mSubscriptionInformation, cmsOffer, loginAccountProvider)
            }
        })
        mBackgroundBtn?.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                mOfferSelectionListener?.onOfferSelected(mSubscriptionInformation, cmsOffer, loginAccountProvider)
            }
        })
        // INVISIBLE hides the price label but keeps its space in the constraint layout.
        mPriceLabelText?.visibility = View.INVISIBLE
    }

    fun setOfferSelectionListener(offerSelectionListener: OfferSelectionListener?) {
        mOfferSelectionListener = offerSelectionListener
    }

    companion object {
        private val LOG = d_2.i(OfferPriceLayout::class.java)
    }

}
