package com.welvelia.androidtv.rmcsport.app.settings

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.dalrera.android.sport.common.model.player.DrmType
import com.dalrera.android.sport.common.model.player.VideoQuality
import com.dalrera.android.tv.v2.model.drm.DrmInfo
import com.dalrera.android.tv.v2.model.drm.DrmSecurityInfo
import com.dalrera.android.tv.v2.model.drm.DrmStatus
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.app.settings.common.SettingItem
import com.welvelia.androidtv.rmcsport.app.settings.common.SettingItemAdapter
import com.welvelia.androidtv.rmcsport.app.settings.devicespecifications.compose.DeviceSpecificationsState
import com.welvelia.androidtv.rmcsport.app.settings.devicespecifications.compose.DeviceSpecificationsViewModelState
import com.welvelia.androidtv.rmcsport.app.settings.videomode.compose.VideoModeUiState
import com.welvelia.androidtv.rmcsport.app.settings.videomode.compose.VideoModeViewModelState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Rules of the settings pages: the rows of the settings list and the video quality they announce. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRulesTest {

    private fun loaded(mode: DrmType, level: DrmInfo?): DeviceSpecificationsState.Loaded =
        DeviceSpecificationsViewModelState(
            isLoading = false,
            videoMode = mode,
            drmInfo = level?.let { DrmSecurityInfo(it, "4464", null) },
            drmChangeResult = DrmStatus.DOWNGRADED
        ).toUiState() as DeviceSpecificationsState.Loaded

    @Test
    fun hdOnlyInDefaultModeWithWidevineL1() {
        assertEquals(VideoQuality.QUALITY_HD, loaded(DrmType.DEFAULT, DrmInfo.WIDEVINE_LEVEL1).videoQuality)
        assertEquals(VideoQuality.QUALITY_SD, loaded(DrmType.PLAYREADY, DrmInfo.WIDEVINE_LEVEL1).videoQuality)
        assertEquals(VideoQuality.QUALITY_SD, loaded(DrmType.DEFAULT, DrmInfo.WIDEVINE_LEVEL3).videoQuality)

        val unknown = loaded(DrmType.DEFAULT, null)
        assertEquals(VideoQuality.QUALITY_SD, unknown.videoQuality)
        assertEquals(DrmInfo.UNKNOWN, unknown.drmSecurityLevel)
        assertEquals(DrmStatus.DOWNGRADED, unknown.drmChangeResult)
        assertTrue(DeviceSpecificationsViewModelState(isLoading = true).toUiState() is DeviceSpecificationsState.Loading)
    }

    @Test
    fun videoModeWithoutLevelShowsUnknown() {
        assertTrue(VideoModeViewModelState(isLoading = true, DrmType.PLAYREADY).toUiState() is VideoModeUiState.Loading)
        assertEquals(
            VideoModeUiState.Loaded(DrmType.PLAYREADY, DrmInfo.UNKNOWN),
            VideoModeViewModelState(isLoading = false, DrmType.PLAYREADY).toUiState()
        )
    }

    @Test
    fun actionRowShowsItsValueAndReportsItsId() {
        val context = RuntimeEnvironment.getApplication()
        val clicked = mutableListOf<SettingItem.SettingId>()
        val adapter = SettingItemAdapter()
        adapter.setOnActionClickListener(object : SettingItemAdapter.OnActionClickListener {
            override fun onActionClick(settingId: SettingItem.SettingId) {
                clicked += settingId
            }
        })
        adapter.setItems(listOf(SettingItem(SettingItem.SettingId.ACCOUNT, SettingItem.SettingType.ACTION, R.string.settings_account_title, "sport.demo@example.test", 0)))

        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        val title = holder.itemView.findViewById<AppCompatTextView>(R.id.cliqueText)
        assertEquals("sport.demo@example.test", title.text.toString())
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.cliqueEtat).visibility)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.cliqueCroix).visibility)
        title.performClick()
        assertEquals(listOf(SettingItem.SettingId.ACCOUNT), clicked)
    }
}
