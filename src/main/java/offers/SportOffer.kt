package offers

import androidx.annotation.StringRes
import com.welvelia.androidtv.rmcsport.R

/** Sport offers whose account type labels the app supports by default. */
enum class SportOffer(@StringRes val stringRes: Int) {
    BASIC(R.string.sport_offer_basic),
    PLUS(R.string.sport_offer_plus),
    STANDARD(R.string.sport_offer_standard)
}
