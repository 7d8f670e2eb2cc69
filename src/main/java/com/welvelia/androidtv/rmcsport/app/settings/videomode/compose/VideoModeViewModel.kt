package com.welvelia.androidtv.rmcsport.app.settings.videomode.compose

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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Video mode screen: the mode saved in the sport settings, the device's DRM security level, and
 * the switch to another mode through the sport DRM data service.
 */
internal class VideoModeViewModel(
    private val drmDataService: SportDrmDataService,
    private val settingsProvider: SportSettingsProvider,
) : ViewModel() {

    companion object {
        private val LOG = LoggerFactory.getLogger(VideoModeViewModel::class.java)

        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val appComponent = (this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as RmcSportApplication).appComponent
                VideoModeViewModel(appComponent.sportDataService, appComponent.sportSettingsProvider)
            }
        }
    }

    private val state = MutableStateFlow(VideoModeViewModelState(isLoading = true))

    val uiState: StateFlow<VideoModeUiState> =
        state.map { it.toUiState() }.stateIn(viewModelScope, SharingStarted.Eagerly, state.value.toUiState())

    init {
        viewModelScope.launch {
            val level = drmDataService.getDrmStatus().securityInfo.drmInfo
            state.value = VideoModeViewModelState(isLoading = false, videoMode = savedVideoMode(), deviceDrmSecurityLevel = level)
        }
    }

    private suspend fun savedVideoMode(): DrmType = when {
        settingsProvider.isVideoModeWidevineLevel3Enabled() -> DrmType.WIDEVINE_L3
        settingsProvider.isVideoModePlayreadyEnabled() -> DrmType.PLAYREADY
        else -> DrmType.DEFAULT
    }

    fun updateVideoMode(videoMode: DrmType) {
        LOG.debug("updateVideoMode {}", videoMode)
        viewModelScope.launch {
            drmDataService.updateVideoMode(videoMode)
            state.update { it.copy(videoMode = videoMode) }
        }
    }
}
