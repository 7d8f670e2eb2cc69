/*
 * Runs a two-step OTP flow on Compose Navigation: an optional media selection screen followed by a
 * code entry screen. AuthentUiOtpScreens creates a NavHost and hands graph building to
 * otpNavGraph, which registers both destinations through the two sub-navigation builders. The
 * media and notification picked on the selection screen are kept in local variables captured by
 * the graph. They are then applied to the request returned by the parameter factory each time the
 * code entry screen reads it. Each destination logs a screen-viewed KPI and, when it enters
 * composition, sends a back action and the title to the scaffold callback.
 */
package com.dalrera.android.services.authent.ui.otp.navigation

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dalrera.android.services.authent.ui.otp.OtpEvent
import app.resources8.DialogAction
import app.resources8.DialogListener
import resources.R
import com.dalrera.android.services.authent.dataservice.otp.OtpRequest
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.ui.otp.view.code.EnterOtpCodeScreen
import com.dalrera.android.services.authent.ui.otp.view.code.OtpCodeState as OtpEffect
import com.dalrera.android.services.authent.ui.otp.view.media.ChooseOtpMediaScreen
import com.dalrera.android.services.authent.ui.utils.EventViewEffect as EventViewEffectWithKey
import com.dalrera.android.services.common.api.repository.ReportSink
import org.slf4j.Logger
import org.slf4j.LoggerFactory

private val logger: Logger = LoggerFactory.getLogger("")

/**
 * Entry point for hosts. The remembered state below keeps the first otpParameter passed, because
 * remember has no key. Later recompositions with a different request object do not replace it.
 */
@Composable
fun <T : OtpRequest> AuthentUiOtpScreens(
    otpParameter: T,
    scaffoldCallback: DialogListener,
    onContinue: (OtpEffect) -> Unit,
    onError: (OtpEvent.Error) -> Unit,
    getEventRepository: () -> ReportSink,
    modifier: Modifier = Modifier,
    skipMediaSelection: Boolean = true,
    outerPaddingValues: PaddingValues = PaddingValues(0.dp),
    descriptionInputOtp:
    @Composable ((GenerateOTPResult.OTPNotification) -> Unit)?
    = { },
    footerInputOtp: @Composable (() -> Unit)? = null,
    descriptionChooseOtpMedia: @Composable (() -> Unit)? = null,
    footerChooseOtpMedia: @Composable (() -> Unit)? = null,
    @StringRes
    scaffoldTitle: Int = R.string.lib8UiOtpParameters_title,
    kpiPrefix: String = "",
) {
    // UI state
    val currentOtpParameter by remember { mutableStateOf(otpParameter) }

    // Remembered so the back stack and current destination survive recomposition of this
    // composable.
    val navController = rememberNavController()
    // Base route for the code entry destination. The media selection route is this value, a slash,
    // and the SelectOtpMedia route.
    val itemNavRoute = "otp_input"

    // With skipMediaSelection true the flow opens on the code entry screen. Otherwise it opens on
    // the media route, e.g. "otp_input/" plus the SelectOtpMedia route.
    NavHost(
        navController = navController,
        startDestination = if(skipMediaSelection) itemNavRoute else "$itemNavRoute/${OtpRoute.SelectOtpMedia.route}",
        modifier = modifier,
    ) {
        // Passes a lambda rather than the value, so each read inside the graph goes through the
        // remembered state.
        otpNavGraph(
            otpParameter = { currentOtpParameter },
            scaffoldCallback= scaffoldCallback,
            onContinue = onContinue,
            onError = onError,
            navController = navController,
            route = itemNavRoute,
            getEventRepository = getEventRepository,
            outerPaddingValues = outerPaddingValues,
            descriptionInputOtp = descriptionInputOtp,
            footerInputOtp = footerInputOtp,
            descriptionChooseOtpMedia = descriptionChooseOtpMedia,
            footerChooseOtpMedia = footerChooseOtpMedia,
            scaffoldTitle = scaffoldTitle,
            kpiPrefix = kpiPrefix,
        )
    }
}

/**
 * Registers the code entry destination at exactly the given route. The parameter factory is
 * invoked on every composition of the screen, so it reflects any media chosen since the previous
 * read.
 */
fun <T : OtpRequest> NavGraphBuilder.inputOtpSubNavigation(
    route: String,
    parameter: () -> T,
    navigateToChooseOtpMedia: () -> Unit,
    onContinue: (OtpEffect) -> Unit,
    onError: (OtpEvent.Error) -> Unit,
    scaffoldCallback: DialogListener,
    getEventRepository: () -> ReportSink,
    descriptionInputOtp:
    @Composable ((GenerateOTPResult.OTPNotification) -> Unit)?,
    footerInputOtp: @Composable (() -> Unit)?,
    @StringRes
    scaffoldTitle: Int,
    kpiPrefix: String = "",
    outerPaddingValues: PaddingValues = PaddingValues(0.dp),
) {
    val itemNavRoute = route

    // Each composition of this destination recomputes the KPI key and rebuilds the request from
    // the factory.
    composable(itemNavRoute) {
        val context = LocalContext.current
        // Key is the prefix concatenated with the resource string. An empty prefix leaves just the
        // resource value.
        val key = kpiPrefix + context.getString(R.string.lib8UiOtpScreenCommon_kpi_screenViewed_otpInput_key)
        EventViewEffectWithKey(getEventRepository, key, itemNavRoute)

        // Keyed on Unit, so this runs once each time the destination enters composition, not on
        // every recomposition. Returning from the media screen sends the back action and title
        // again.
        LaunchedEffect(Unit) {
            scaffoldCallback.onAction(DialogAction.BACK)
            scaffoldCallback.showMessage(scaffoldTitle)
        }

        EnterOtpCodeScreen(
            otpParameter = parameter(),
            navigateToChooseOtpMedia = navigateToChooseOtpMedia,
            onContinue = onContinue,
            onError = onError,
            notificationContent = descriptionInputOtp,
            footerContent = footerInputOtp,
            kpiPrefix = kpiPrefix,
            contentPadding = outerPaddingValues,
        )
    }
}

/**
 * Registers the media selection destination. The chosen media and the generation result are
 * reported through onOtpGenerated, and the caller decides where to go next.
 */
fun <T : OtpRequest> NavGraphBuilder.chooseOtpMediaSubNavigation(
    route: String,
    parameter: () -> T,
    onOtpGenerated: (OTPMedia, GenerateOTPResult) -> Unit,
    onError: (OtpEvent.Error) -> Unit,
    scaffoldCallback: DialogListener,
    getEventRepository: () -> ReportSink,
    footerChooseOtpMedia: @Composable (() -> Unit)?,
    descriptionChooseOtpMedia: @Composable (() -> Unit)?,
    @StringRes
    scaffoldTitle: Int,
    kpiPrefix: String = "",
    outerPaddingValues: PaddingValues = PaddingValues(0.dp),
){
    // Same value as route. It is passed to the KPI effect as its key, matching what the code entry
    // destination does.
    val itemNavRoute = route

    composable(route) {
        val context = LocalContext.current
        val key = kpiPrefix + context.getString(R.string.lib8UiOtpScreenCommon_kpi_screenViewed_otpMediaSelection_key)
        EventViewEffectWithKey(getEventRepository, key, itemNavRoute)

        // Same scaffold setup as the code entry screen, so both steps show identical title and
        // back behaviour.
        LaunchedEffect(Unit) {
            scaffoldCallback.onAction(DialogAction.BACK)
            scaffoldCallback.showMessage(scaffoldTitle)
        }

        // kpiPrefix is used only for the screen-viewed key here and is not forwarded to this
        // screen.
        ChooseOtpMediaScreen(
            otpParameter = parameter(),
            onOtpGenerated = onOtpGenerated,
            onError = onError,
            getEventRepository = getEventRepository,
            footer = footerChooseOtpMedia,
            header = descriptionChooseOtpMedia,
            values = outerPaddingValues,
        )
    }
}

/**
 * Otp UI navigation (from media selection to input OTP)
 *
 * @param otpParameter Otp parameter API lazy factory
 * @param scaffoldCallback Scaffold container callback (receives the back action and the page title).
 * @param onContinue Navigation callback when flow is over.
 * @param onError Callback on error.
 * @param navController Navigation component
 * @param route Route to this page, the input OTP route and its associated media choice route will append this base route
 * @param getEventRepository Event repository factory for kpi logging
 * @param outerPaddingValues Outer padding values of the screens
 * @param descriptionInputOtp Description composable associated to the input OTP screen
 * @param footerInputOtp Footer composable on the input OTP screen
 * @param descriptionChooseOtpMedia Description composable on the media selection screen
 * @param footerChooseOtpMedia Footer composable on the media selection screen
 * @param scaffoldTitle Scaffold title
 * @param kpiPrefix Prefix for the KPIs be logged on this screen
 */
@Deprecated("Should use AuthentUiOtpScreens (will become private in 8.0.0)", ReplaceWith("AuthentUiOtpScreens(otpParameter, scaffoldCallback, onContinue, onError, getEventRepository, outerPaddingValues, descriptionInputOtp, footerInputOtp, descriptionChooseOtpMedia, scaffoldTitle, kpiPrefix)"))
fun <T : OtpRequest> NavGraphBuilder.otpNavGraph(
    otpParameter: () -> T,
    scaffoldCallback: DialogListener,
    onContinue: (OtpEffect) -> Unit,
    onError: (OtpEvent.Error) -> Unit,
    navController: NavHostController,
    route: String,
    getEventRepository: () -> ReportSink,
    outerPaddingValues: PaddingValues = PaddingValues(0.dp),
    descriptionInputOtp: @Composable ((GenerateOTPResult.OTPNotification) -> Unit)? = { },
    footerInputOtp: @Composable (() -> Unit)? = null,
    descriptionChooseOtpMedia: @Composable (() -> Unit)? = null,
    footerChooseOtpMedia: @Composable (() -> Unit)? = null,
    @StringRes
    scaffoldTitle: Int = R.string.lib8UiOtpParameters_title,
    kpiPrefix: String = "",
) {
    // Plain locals, not Compose state. Both destination lambdas capture them, so the code entry
    // screen sees a selection made on the media screen once it is composed again after navigation.
    var selectedMedia: OTPMedia? = null
    var notification: GenerateOTPResult.OTPNotification? = null

    // Builds a new parameter, applying the media and notification received on the media selection screen
    fun createOtpParameter(): T = otpParameter().apply {
        // Only non-null values overwrite the request. Before any media is chosen, the factory's
        // own media and notification stay in place.
        selectedMedia?.let { media = it }
        // The qualifier is required because the local notification variable shadows the request
        // property of the same name.
        notification?.let { this.notification = it }
    }

    // Navigate to input OTP
    inputOtpSubNavigation(
        route = route,
        parameter = { // Lazy value factory, will be resolved on each access
            createOtpParameter()
        },
        navigateToChooseOtpMedia = { navController.navigate("$route/${OtpRoute.SelectOtpMedia.route}") },
        onContinue = onContinue,
        onError = onError,
        scaffoldCallback = scaffoldCallback,
        getEventRepository = getEventRepository,
        descriptionInputOtp = descriptionInputOtp,
        footerInputOtp = footerInputOtp,
        scaffoldTitle = scaffoldTitle,
        kpiPrefix = kpiPrefix,
        outerPaddingValues = outerPaddingValues,
    )

    // Navigate to choose OTP media
    chooseOtpMediaSubNavigation(
        route = "$route/${OtpRoute.SelectOtpMedia.route}",
        parameter = { // Lazy value factory, will be resolved on each access
            createOtpParameter()
        },
        onOtpGenerated = { otpMediaChoosen: OTPMedia, otpGenerated: GenerateOTPResult ->
            when (otpGenerated) {
                // No code needs to be typed, so the flow ends immediately with NotNeeded and never
                // reaches the code entry screen.
                GenerateOTPResult.NoOTPNeeded -> onContinue(OtpEffect.NotNeeded)
                is GenerateOTPResult.OTPNotification -> {
                    // Both values are stored before navigating so the code entry screen's first
                    // parameter() call already carries them.
                    selectedMedia = otpMediaChoosen
                    notification = otpGenerated
                    // Navigates to the code entry route and first pops everything down to, and
                    // including, any existing entry for that route. For example, a stack of input
                    // then media becomes a single fresh input entry.
                    navController.navigate(route) {
                        popUpTo(route) {
                            inclusive = true
                        }
                    }
                }
            }
        },
        onError = onError,
        scaffoldCallback = scaffoldCallback,
        getEventRepository = getEventRepository,
        footerChooseOtpMedia = footerChooseOtpMedia,
        descriptionChooseOtpMedia = descriptionChooseOtpMedia,
        scaffoldTitle = scaffoldTitle,
        kpiPrefix = kpiPrefix,
        outerPaddingValues = outerPaddingValues,
    )
}
