/*
 * Turns authentication DataError values into user-facing text. Each mapper tries
 * ErrorMessageMapper for a string resource first. Failing that, it uses the server's message if
 * that message is non-empty, and records it as an event through a ReportSink. Otherwise it falls
 * back to generic_error. The sink comes from a supplier lambda, so callers can inject one, and it
 * is only obtained when a server message is actually reported. toLoginState adds the choice of
 * where the login form shows the message.
 */
package authent.ui.helper

import android.content.Context
import app.authent.message.ErrorMessageMapper
import app.ids.AuthentSdk
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.ui.otp.OtpEvent
import com.dalrera.android.services.authent.model.CasError
import com.dalrera.android.services.authent.model.CasErrorCode
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.PasswordError
import com.dalrera.android.services.authent.model.RescueError
import com.dalrera.android.services.authent.ui.login.LoginRepository
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.getErrorFromDataError
import com.dalrera.android.services.common.api.repository.ReportSink
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object AuthentUiErrorHelper {
    private val LOGGER: Logger = LoggerFactory.getLogger(AuthentUiErrorHelper::class.java)

    /**
     * Event type shared by every event recorded from here, so all server-message reports can be
     * grouped under one type.
     */
    private const val TAG = "dalrera_authent_ui"

    /**
     * Builds the message through toErrorMessage, passing on this caller's sink supplier. It then
     * picks a placement from the CAS error code, and resolves the text against context so the
     * returned LoginError holds a plain string.
     */
    fun toLoginState(
        dataError: DataError<CasError>,
        isLoginFlow: Boolean,
        loginValidity: LoginValidity,
        context: Context,
        getEventRepository: () -> ReportSink = { defaultLoginEventRepository() }
    ): LoginRepository.LoginError {
        val errorMessage = toErrorMessage(dataError, isLoginFlow, getEventRepository)

        // A null error or an unlisted code yields OTHER, so the message is not attached to either
        // field.
        val display = when (getErrorFromDataError(dataError)?.codeValue) {
            // For bad credentials the field to blame depends on the login check. A VALID login
            // means the password is highlighted, an INVALID one means the login is highlighted,
            // and any other validity state shows the message generically.
            CasErrorCode.BAD_CREDENTIALS_EXCEPTION -> {
                when (loginValidity) {
                    LoginValidity.VALID -> LoginRepository.ErrorDisplay.UNDER_PASSWORD
                    LoginValidity.INVALID -> LoginRepository.ErrorDisplay.UNDER_LOGIN
                    else -> LoginRepository.ErrorDisplay.OTHER
                }
            }
            CasErrorCode.BAD_LOGIN -> LoginRepository.ErrorDisplay.UNDER_LOGIN
            CasErrorCode.BAD_PASSWORD -> LoginRepository.ErrorDisplay.UNDER_PASSWORD
            else -> LoginRepository.ErrorDisplay.OTHER
        }

        return LoginRepository.LoginError(errorMessage.resolveString(context), display)
    }

    /**
     * The chain has three steps: mapped resource, then non-empty server message (logged), then
     * generic_error. An empty message is treated like a missing one.
     */
    fun toErrorMessage(
        dataError: DataError<CasError>,
        isLoginFlow: Boolean,
        getEventRepository: () -> ReportSink = { defaultUiEventRepository() }
    ): UiText = ErrorMessageMapper.authErrorStringRes(dataError, isLoginFlow)
        ?.let { UiText.ResourceText(it) }
        ?: getErrorFromDataError(dataError)?.messageValue?.takeIf { it.isNotEmpty() }?.let { message ->
            val code = getErrorFromDataError(dataError)?.originValue
            // Logs only when raw server text is shown. The value reads code:'message', for example
            // origin 401 and message Locked give 401:'Locked', and a null origin prints as
            // null:'Locked'.
            getEventRepository().addEvent(
                Event.newBuilder()
                    .type(TAG)
                    .key("use_login_error_ws_message")
                    .value("${code}:'${message}'")
                    .build()
            )

            UiText.StringText(message)
        } ?: UiText.ResourceText(ResourceIds.ResIdGroupThree.generic_error)

    /**
     * stringRes defaults to the mapper's lookup, but a caller may pass its own resource or null.
     * The CAS code is taken only from DefaultError and OTPUnrecoverableError; other subtypes or a
     * missing error give a null code.
     */
    fun toOtpErrorResult(
        dataError: DataError<out OTPError>,
        stringRes: Int? = ErrorMessageMapper.otpErrorStringRes(dataError),
        tagKeyPrefix: String = "",
        getEventRepository: () -> ReportSink = { defaultOtpEventRepository() }
    ): OtpEvent.Error {
        val rawError = getErrorFromDataError(dataError)
        val casErrorCode = when (rawError) {
            is OTPError.DefaultError -> rawError.codeValue
            is OTPError.OTPUnrecoverableError -> rawError.codeValue
            else -> null
        }
        // When a resource is available, no event is logged even if the server sent a message.
        if (stringRes != null) {
            return OtpEvent.Error(casErrorCode, UiText.ResourceText(stringRes))
        } else {
            val message = when (rawError) {
                is OTPError.DefaultError -> rawError.messageValue
                is OTPError.OTPUnrecoverableError -> rawError.messageValue
                else -> null
            }
            // An event is logged only when the server message is non-empty. tagKeyPrefix is
            // prepended to the key, so a prefix "reset_" gives reset_use_otp_error_ws_message.
            return if (!message.isNullOrEmpty()) {
                getEventRepository().addEvent(
                    Event.newBuilder()
                        .type(TAG)
                        .key("${tagKeyPrefix}use_otp_error_ws_message")
                        .value("${casErrorCode}:'${message}'")
                        .build()
                )

                OtpEvent.Error(casErrorCode, UiText.StringText(message))
            } else {
                // The code is still returned alongside the generic text so callers can branch on
                // it.
                OtpEvent.Error(
                    casErrorCode,
                    UiText.ResourceText(ResourceIds.ResIdGroupThree.generic_error)
                )
            }
        }
    }

    /**
     * Same three-step chain as toErrorMessage, using the password-change mapping and reporting
     * ascErrorCodeValue as the code.
     */
    fun toPasswordErrorMessage(
        dataError: DataError<PasswordError>,
        getEventRepository: () -> ReportSink = { defaultPasswordEventRepository() }
    ): UiText = ErrorMessageMapper.passwordChangeErrorStringRes(dataError)
        ?.let { UiText.ResourceText(it) }
        ?: getErrorFromDataError(dataError)?.messageValue?.takeIf { it.isNotEmpty() }?.let {
            val code = getErrorFromDataError(dataError)?.ascErrorCodeValue
            getEventRepository().addEvent(
                Event.newBuilder()
                    .type(TAG)
                    .key("use_password_error_ws_message")
                    .value("${code}:'${it}'")
                    .build()
            )

            UiText.StringText(it)
        } ?: UiText.ResourceText(ResourceIds.ResIdGroupThree.generic_error)

    /**
     * Same chain for backup-contact errors, reporting codeValue as the code.
     */
    fun toRescueErrorMessage(
        dataError: DataError<RescueError>,
        getEventRepository: () -> ReportSink = { defaultRescueEventRepository() }
    ): UiText = ErrorMessageMapper.backupContactErrorStringRes(dataError)
        ?.let { UiText.ResourceText(it) }
        ?: getErrorFromDataError(dataError)?.messageValue?.takeIf { it.isNotEmpty() }?.let {
            val code = getErrorFromDataError(dataError)?.codeValue
            getEventRepository().addEvent(
                Event.newBuilder()
                    .type(TAG)
                    .key("use_rescue_error_ws_message")
                    .value("${code}:'${it}'")
                    .build()
            )
            UiText.StringText(it)
        } ?: UiText.ResourceText(ResourceIds.ResIdGroupThree.generic_error)

    /**
     * Every default supplier below looks up the event repository from the AuthentSdk singleton at
     * call time, not when this object is created.
     */
    private fun defaultLoginEventRepository(): ReportSink {
        return AuthentSdk.getInstance().getServices().getEventRepository()
    }

    private fun defaultUiEventRepository(): ReportSink {
        return AuthentSdk.getInstance().getServices().getEventRepository()
    }

    private fun defaultOtpEventRepository(): ReportSink {
        return AuthentSdk.getInstance().getServices().getEventRepository()
    }

    private fun defaultPasswordEventRepository(): ReportSink {
        return AuthentSdk.getInstance().getServices().getEventRepository()
    }

    private fun defaultRescueEventRepository(): ReportSink {
        return AuthentSdk.getInstance().getServices().getEventRepository()
    }
}
