/*
 * Drives the change-password screen. When created, it loads the password rules from the auth
 * password service on the IO dispatcher and publishes them in a StateFlow of
 * ChangePasswordScreenData. As the user types, launchPasswordsCheckingWithRules re-checks those
 * rules on the default dispatcher and records in rulesValid whether every rule passed.
 * changePassword then checks for a blank password and reads rulesValid before calling the service.
 * It reports problems through the inline errorMessage and sends a one-time success effect through
 * a buffered channel. Rules must be checked before changePassword is called, because rulesValid
 * starts false.
 */
package com.dalrera.android.services.authent.ui.password.change

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import authentication.AuthenticationProvider
import app.resources8.ResourceIds
import authent.ui.helper.AuthentUiErrorHelper
import com.dalrera.android.services.authent.dataservice.AuthPasswordService
import com.dalrera.android.services.authent.model.AscError
import com.dalrera.android.services.authent.ui.password.reset.newpassword.NewPasswordRulesHelper
import com.dalrera.android.services.authent.ui.password.view.RuleState
import com.dalrera.android.services.authent.ui.utils.ScreenState
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class ChangePasswordViewModel(
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
    private val dispatcherDefault: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    companion object {

        private val LOG = LoggerFactory.getLogger(ChangePasswordViewModel::class.java)

        /**
         * Ignores modelClass and extras and always builds a view model with the default
         * dispatchers; the cast is unchecked, so it only holds when ChangePasswordViewModel is
         * requested.
         */
        private val FACTORY = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                @Suppress("UNCHECKED_CAST")
                return ChangePasswordViewModel() as T
            }
        }

        val viewModelFactory: ViewModelProvider.Factory
            get() {
                return FACTORY
            }

        private fun createDefaultState(): AuthPasswordService {
            return AuthenticationProvider.getInstance().passwordDataService
        }
    }

    /**
     * Only launchPasswordsCheckingWithRules sets this, so changePassword rejects every attempt
     * until a rule check has run.
     */
    var rulesValid = false
    /**
     * Resolved on first use, which is the rules request launched from init, so the provider lookup
     * runs on the IO dispatcher.
     */
    private val state: AuthPasswordService by lazy { createDefaultState() }

    private val mutableScreenData = MutableStateFlow(ChangePasswordScreenData())
    val screenData = mutableScreenData.asStateFlow()

    /**
     * With receiveAsFlow, each effect goes to a single collector exactly once, unlike screenData,
     * which always holds its latest value.
     */
    private val effectChannel = Channel<PasswordChangeState>(Channel.BUFFERED)
    val effects: Flow<PasswordChangeState> = effectChannel.receiveAsFlow()

    init {
        getPasswordRules()
    }

    private fun getPasswordRules() {
        viewModelScope.launch(dispatcherIO) {
            when (val result = state.getRecoveryOptions()) {
                is DataResult.Success -> {
                    val rules = NewPasswordRulesHelper.toPasswordRules(result.result).toImmutableList()
                    mutableScreenData.update { it.copy(state = ScreenState.Content, rules = rules) }
                }

                is DataResult.Failure -> {
                    showError(result.error)
                }
            }
        }
    }

    private fun showError(error: DataError<AscError>) {
        val msg = when (error) {
            is DataError.NetworkError -> UiText.ResourceText(ResourceIds.ResIdGroupThree.networkErrorMessage)
            else -> UiText.ResourceText(ResourceIds.ResIdGroupThree.genericErrorMessage)
        }
        // Replaces the whole screen with a full-screen error and clears any inline message;
        // network failures get their own text, and every other error gets the generic one.
        mutableScreenData.update { it.copy(state = ScreenState.ErrorFullScreen(msg), errorMessage = null) }
    }

    fun changePassword(
        accountType: String,
        login: String,
        oldPassword: String,
        newPassword: String,
    ) {
        viewModelScope.launch(dispatcherIO) {
            // The blank check comes before the rules check, so an empty password shows the
            // empty-password message rather than the unmet-rules one.
            if (newPassword.isBlank()) {
                mutableScreenData.update { it.copy(showProgressAboveConfirmButton = false, errorMessage = UiText.ResourceText(ResourceIds.ResIdGroupThree.emptyPasswordErrorMessage)) }
                return@launch
            }

            if (!rulesValid) {
                mutableScreenData.update { it.copy(showProgressAboveConfirmButton = false, errorMessage = UiText.ResourceText(ResourceIds.ResIdGroupThree.passwordRulesNotMetMessage)) }
                return@launch
            }

            mutableScreenData.update { it.copy(showProgressAboveConfirmButton = true, errorMessage = null) }


            // On success, the screen data stays as it is, with progress still showing, and only
            // the effect is sent. On failure, the form returns to Content with the spinner off and
            // the error mapped to a message.
            when (val result = state.changePassword2(accountType, login, oldPassword, newPassword)) {
                is DataResult.Success -> {
                    effectChannel.send(PasswordChangeState.Success.INSTANCE)
                }

                is DataResult.Failure -> {
                    mutableScreenData.update { it.copy(state = ScreenState.Content, showProgressAboveConfirmButton = false, errorMessage = AuthentUiErrorHelper.toPasswordErrorMessage(result.error)) }
                }
            }
        }
    }

    fun launchPasswordsCheckingWithRules(newPassword: String, confirmationPassword: String) {
        viewModelScope.launch(dispatcherDefault) {
            val rules = NewPasswordRulesHelper.copyRulesAfterCheckWithNewPassword(newPassword, confirmationPassword, screenData.value.rules).toImmutableList()
            // True only if every rule ended Validated; for example, three rules with one in any
            // other state gives false. With an empty rules list, as before loading succeeds, all()
            // yields true.
            rulesValid = rules.all { it.state == RuleState.Validated }
            mutableScreenData.update { it.copy(rules = rules, errorMessage = null) }
        }
    }
}
