package accountprovider

import androidx.annotation.StringRes
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import com.dalrera.android.services.account.ui.login.theme.LoginAccountDimensions
import com.dalrera.android.services.account.ui.login.theme.LoginAccountDisplay
import com.dalrera.android.services.account.ui.login.theme.LoginAccountShapes
import com.dalrera.android.services.account.ui.login.theme.LoginAccountTypography
import com.dalrera.android.services.account.ui.login.theme.createDarkLoginAccountColors
import com.dalrera.android.services.account.ui.login.theme.createLightLoginAccountColors
import com.dalrera.android.services.account.ui.model.LoginAccountProvider
import com.welvelia.android.sfrsport.R

/**
 * The phone app's sign-in providers, one per brand, on the library's default login theme.
 */
object AccountProviders {

    @JvmField
    val ACCOUNT_SFR_DEF = provider(R.string.brand_sfr, R.string.account_type_main)

    @JvmField
    val ACCOUNT_RED_DEF = provider(R.string.brand_red, R.string.account_type_alternate)

    @JvmField
    val ACCOUNT_RMC_SPORT_DEF = provider(R.string.brand_rmc_sport, R.string.account_type_secondary)

    @JvmStatic
    fun provider(@StringRes brandResId: Int, @StringRes accountType: Int): LoginAccountProvider {
        val style = TextStyle()
        return LoginAccountProvider(
            brandResId = brandResId,
            accountType = accountType,
            helpTextResIdList = emptyList(),
            lostLoginUrl = "",
            materialTypography = Typography(),
            lightColors = createLightLoginAccountColors(),
            darkColors = createDarkLoginAccountColors(),
            dimensions = LoginAccountDimensions(),
            display = LoginAccountDisplay(),
            typography = LoginAccountTypography(style, style, style, style, style, style),
            shapes = LoginAccountShapes()
        )
    }
}
