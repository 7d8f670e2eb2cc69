package options

import androidx.annotation.StringRes
import com.welvelia.androidtv.rmcsport.R

/** Sport options whose account type label the app supports by default. */
enum class SportOption(@StringRes val stringRes: Int) {
    DEFAULT(R.string.sport_option_default)
}
