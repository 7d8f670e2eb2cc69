/*
 * Drives a login-entry screen. It keeps the login text, a progress flag and an error message in a
 * StateFlow, and emits one-shot navigation events through a conflated channel exposed as a flow.
 * The UI pushes keystrokes through onInputChanged and submits through onContinueClick. A
 * submission strips spaces and rejects blank input locally; otherwise it asks the remote
 * authentication service for a one-time code on the injected IO context. The service's answer
 * becomes either an error in state or a navigation event, and instances are built through the
 * companion factory.
 */
package com.dalrera.android.services.authent.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import authentication.AuthentResources
import authentication.Authentication
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.dataservice.AuthRemoteService
import com.dalrera.android.services.authent.model.VerificationStatus
import com.dalrera.android.services.authent.model.AccountCodeState as VerifyLogin
import com.dalrera.android.services.authent.ui.login.model.LoginValidity
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.slf4j.LoggerFactory

/**
 * login seeds the initial text, and a non-empty loginFromParam becomes the initial error message
 * shown as raw text; dispatcherIO sets where the remote request runs.
 */
class LoginFieldViewModel(
    login: String?,
    loginFromParam: String?,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO,
) : ViewModel() {

    companion object {
        private val LOG = LoggerFactory.getLogger(LoginFieldViewModel::class.java)

        /**
         * The returned factory captures both strings, so every instance it creates starts from
         * them.
         */
        fun createFactory(
            login: String?,
            loginFromParam: String?,
        ): ViewModelProvider.Factory =
            LoginFieldViewModelFactory(
                login = login,
                loginFromParam = loginFromParam,
            )

        private fun createDataService(): AuthRemoteService {
            return Authentication
                .getInstance().authenticationService
        }

        private class LoginFieldViewModelFactory(
            private val login: String?,
            private val loginFromParam: String?,
        ) : ViewModelProvider.Factory {
            /**
             * modelClass and extras are not consulted; every call builds a LoginFieldViewModel and
             * casts it to T.
             */
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras,
            ): T {
                return LoginFieldViewModel(
                    login = login,
                    loginFromParam = loginFromParam,
                ) as T
            }
        }
    }

    /**
     * Keeps the in-flight request so that a later submission can cancel it before starting its
     * own.
     */
    private var loginJob: Job? = null

    /**
     * Lazy, so the Authentication singleton is only reached on the first non-blank submission.
     */
    private val dataService: AuthRemoteService by lazy { createDataService() }

    /**
     * CONFLATED keeps only the newest undelivered event, so trySend never fails for lack of room,
     * but an unread event is replaced by a later one.
     */
    private val eventChannel = Channel<LoginEvent>(Channel.CONFLATED)

    /**
     * A channel-backed flow hands each event to a single collector rather than replaying it.
     */
    val events = eventChannel.receiveAsFlow()

    /**
     * For example, login null with loginFromParam "" gives login "" and no error, while
     * loginFromParam "Bad" gives errorMessage StringText("Bad").
     */
    private val mutableState = MutableStateFlow(
        LoginFieldUiState(
            login = login ?: "",
            errorMessage = loginFromParam?.takeIf { it.isNotEmpty() }?.let {
                UiText.StringText(it)
            }
        )
    )

    /**
     * Delivers screen states ([LoginFieldUiState]).
     */
    val state: StateFlow<LoginFieldUiState> = mutableState.asStateFlow()

    fun onContinueClick(loginFromParam: String) {
        // Cancelling first stops an older response from overwriting state after a newer
        // submission.
        loginJob?.cancel()
        // Drop every space typed in the login
        val loginCleaned = loginFromParam.replace(" ", "")

        // For example, "  " becomes "" and shows the empty-field error without any request; only
        // spaces are stripped, so "\t" is kept, but it still counts as blank here.
        if (loginCleaned.isBlank()) {
            mutableState.update {
                it.copy(
                    login = loginCleaned,
                    showProgress = false,
                    errorMessage = UiText.ResourceText(resId = ResourceIds.ResIdGroupThree.login_field_empty_error_text)
                )
            }
        } else {
            // The cleaned login is written back and progress shown before the request starts.
            mutableState.update { it.copy(login = loginCleaned, showProgress = true) }
            loginJob = viewModelScope.launch(dispatcherIO) {
                val dataResult = dataService.requestOtp(login = loginCleaned)
                // If a newer click or the clearing of the ViewModel cancelled this job during the
                // request, this throws, so the stale result never reaches state or events.
                ensureActive() // <- cancellation occurs here

                when (dataResult) {
                    is DataResult.Success -> {
                        when (val accountCodeState = dataResult.result) {
                            // An invalid login stays on this screen with a phone-format error and
                            // sends no event.
                            VerifyLogin.Invalid -> {
                                mutableState.update {
                                    it.copy(
                                        showProgress = false,
                                        errorMessage = UiText.ResourceText(
                                            resId = AuthentResources.string.authent_login_screen_login_field_invalid_phone_format_error_text
                                        )
                                    )
                                }
                            }

                            is VerifyLogin.Valid -> {
                                mutableState.update {
                                    it.copy(showProgress = false)
                                }
                                eventChannel.trySend(
                                    when (accountCodeState.accountCode) {
                                        // Only these two statuses lead to the first-connection
                                        // screen, with the status passed along; every other status
                                        // continues with VALID validity.
                                        VerificationStatus.VinciNonFinaliseSfr,
                                        VerificationStatus.VinciNonFinaliseRed -> {
                                            LoginEvent.GoToFirstConnexionScreen(
                                                login = loginCleaned,
                                                accountCodeVerificationStatus = accountCodeState.accountCode
                                            )
                                        }

                                        else -> {
                                            LoginEvent.ContinueToNextScreen(
                                                login = loginCleaned,
                                                loginValidity = LoginValidity.VALID
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }

                    is DataResult.Failure -> {
                        // A network error keeps the user here with a message, while any other
                        // failure still moves on with UNKNOWN validity.
                        when (dataResult.error) {
                            is DataError.NetworkError -> {
                                mutableState.update {
                                    it.copy(
                                        errorMessage = UiText.ResourceText(
                                            ResourceIds.ResIdGroupThree.network_error_text
                                        ),
                                        showProgress = false,
                                    )
                                }
                            }

                            else -> {
                                mutableState.update {
                                    it.copy(showProgress = false)
                                }

                                eventChannel.trySend(
                                    LoginEvent.ContinueToNextScreen(
                                        loginCleaned,
                                        loginValidity = LoginValidity.UNKNOWN
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each keystroke stores the text as typed, with spaces kept until submission, and clears the
     * error; the progress flag and any running request are left untouched.
     */
    fun onInputChanged(input: String) {
        mutableState.update {
            it.copy(login = input, errorMessage = null)
        }
    }
}
