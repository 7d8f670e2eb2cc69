package partners

import androidx.annotation.StringRes
import com.welvelia.androidtv.rmcsport.R

/** Partner offers whose account type labels the app supports by default. */
enum class PartnerOffer(@StringRes val stringRes: Int) {
    PREMIUM(R.string.partner_offer_premium),
    ULTIMATE(R.string.partner_offer_ultimate),
    PLUS(R.string.partner_offer_plus),
    BASIC(R.string.partner_offer_basic),
    STANDARD(R.string.partner_offer_standard)
}
