/*
 * Loads a user's rescue email and phone number for the list screen and exposes them as a read-only
 * state flow. A refresh sets the state to loading, then on the IO context fetches a session token
 * for the login and uses it to fetch the user profile. A missing token or a failed fetch yields a
 * full-screen error, and a success yields content with two items. Each refresh cancels the
 * previous one, and checks after each suspending call keep a cancelled run from writing stale
 * state.
 */
package com.dalrera.android.services.authent.ui.rescue.view.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import authentication.Authentication as AuthenticationComponent
import app.resources8.ResourceIds
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthRemoteService
import com.dalrera.android.services.authent.model.RescueMedia
import com.dalrera.android.services.authent.ui.utils.ScreenState
import com.dalrera.android.services.authent.ui.utils.UiText
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory
import kotlin.coroutines.CoroutineContext

internal class RescueMediaListViewModel(
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) : ViewModel() {

    /**
     * Resolved from the authentication component's singleton on first use, so constructing the
     * view model does not reach it.
     */
    private val authService: AuthDataServiceDependencies by lazy {
        AuthenticationComponent.getInstance().callback
    }
    private val userDataService: AuthRemoteService by lazy {
        AuthenticationComponent.getInstance().authenticationService
    }

    private val mutableUiState = MutableStateFlow(RescueMediaListScreenData())
    val uiState = mutableUiState.asStateFlow()

    /**
     * The refresh in progress, kept so that a newer call can cancel it.
     */
    private var loginJob: Job? = null

    fun refreshUserRescueMedias(login: String) {
        // Cancelling before the new launch means only the most recent refresh is meant to publish
        // a result.
        loginJob?.cancel()
        mutableUiState.update { newState ->
            newState.copy(
                uiState = ScreenState.Loading
            )
        }
        loginJob = viewModelScope.launch(dispatcherIO) {
            val token = authService.fetchSessionToken(login)
            // Stops here if a newer refresh cancelled this one while the token was being fetched,
            // so the old result is never published.
            ensureActive()
            // A null token gets the generic error without calling the profile service.
            if(token == null) {
                emitError(UiText.ResourceText(ResourceIds.ResIdGroupThree.errorGeneric))
            } else {
                val result = userDataService.fetchUserProfile(token)
                ensureActive()
                when (result) {
                    is DataResult.Failure -> {
                        // Network failures get their own message, and every other failure type
                        // falls back to the generic one.
                        emitError(
                            if(result.error is DataError.NetworkError) {
                                UiText.ResourceText(ResourceIds.ResIdGroupThree.errorNetwork)
                            } else {
                                UiText.ResourceText(ResourceIds.ResIdGroupThree.errorGeneric)
                            }
                        )
                    }
                    is DataResult.Success -> {
                        emitRescueMedias(
                            rescueMobile = result.result.rescueMobile,
                            rescueEmail = result.result.rescueEmail
                        )
                    }
                }
            }
        }
    }

    private fun emitError(message: UiText) {
        mutableUiState.update { newState ->
            newState.copy(
                uiState = ScreenState.ErrorFullScreen(message)
            )
        }
    }

    /**
     * Always builds two items, email first and then phone, even when a value is null, and replaces
     * any previous list.
     */
    private fun emitRescueMedias(rescueMobile: String?, rescueEmail: String?) {
        mutableUiState.update { newState ->
            newState.copy(
                uiState = ScreenState.Content,
                rescueMedias = persistentListOf(
                    RescueMediaUiItem(
                        type = RescueMedia.EMAIL,
                        value = rescueEmail
                    ),
                    RescueMediaUiItem(
                        type = RescueMedia.PHONE_NUMBER,
                        value = rescueMobile
                    )
                )
            )
        }
    }

    companion object {

        /**
         * Ignores modelClass and extras and casts unchecked, so it must only be asked for this
         * view model; the default IO dispatcher is used.
         */
        val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras
            ): T {
                return RescueMediaListViewModel() as T
            }
        }

        @Suppress("SpellCheckingInspection")
        private val logger = LoggerFactory.getLogger(RescueMediaListViewModel::class.java)
    }
}
