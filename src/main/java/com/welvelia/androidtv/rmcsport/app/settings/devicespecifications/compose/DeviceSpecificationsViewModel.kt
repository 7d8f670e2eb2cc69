package com.welvelia.androidtv.rmcsport.app.settings.devicespecifications.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dalrera.android.sport.common.dataservice.SportDrmDataService
import com.dalrera.android.sport.common.model.player.DrmType
import com.dalrera.android.sport.common.provider.SportSettingsProvider
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Device specifications screen: the device's DRM state (level, system id, CDM version, change
 * since the last check) and the video mode saved in the sport settings.
 */
internal class DeviceSpecificationsViewModel(
    private val drmDataService: SportDrmDataService,
    private val settingsProvider: SportSettingsProvider,
) : ViewModel() {

    companion object {
        private val LOG = LoggerFactory.getLogger(DeviceSpecificationsViewModel::class.java)

        fun provideFactory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val appComponent = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as RmcSportApplication).appComponent
                DeviceSpecificationsViewModel(appComponent.sportDataService, appComponent.sportSettingsProvider)
            }
        }
    }

    private val state = MutableStateFlow(DeviceSpecificationsViewModelState(isLoading = true))

    val uiState: StateFlow<DeviceSpecificationsState> =
        state.map { it.toUiState() }.stateIn(viewModelScope, SharingStarted.Eagerly, state.value.toUiState())

    /** Reads the DRM state and the saved video mode again. */
    fun refresh() {
        viewModelScope.launch {
            val drmState = drmDataService.getDrmStatus()
            val videoMode = when {
                settingsProvider.isVideoModeWidevineLevel3Enabled() -> DrmType.WIDEVINE_L3
                settingsProvider.isVideoModePlayreadyEnabled() -> DrmType.PLAYREADY
                else -> DrmType.DEFAULT
            }
            LOG.debug("refresh: {} {}", drmState, videoMode)
            state.value = DeviceSpecificationsViewModelState(
                isLoading = false,
                videoMode = videoMode,
                drmInfo = drmState.securityInfo,
                drmChangeResult = drmState.status
            )
        }
    }
}
