/*
 * Reads and writes player flags and stored strings through KeyValueStoreRegistry, using a sport
 * store, a permanent store and a settings store. Three settings switches are exposed as LiveData
 * keyed by view id: getSwitchValue loads the stored value on dispatcherIO and posts it, and
 * setSwitchValue updates the LiveData at once, then persists the change. Level-3 and PlayReady
 * modes can also be read or written through suspend functions, while enableLevel3 and
 * enablePlayReady remember the last value they wrote so they can skip repeat writes.
 */
package com.dalrera.android.sport.common.provider

import android.content.Context
import android.util.SparseArray
import androidx.annotation.IdRes
import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import authentication.Authentication
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import resources.R
import app.common.KeyValueStoreRegistry

class SportSettingsProvider(
        context: Context,
        private val dispatcherIO: CoroutineContext = Dispatchers.IO
) {

    companion object {

        private const val FLAG_DEFAULT : Boolean = false

        private val logger = LoggerFactory.getLogger(SportSettingsProvider::class.java)

        // Sport preferences name
        private const val SPORT_PREFS_NAME = "rmc_sport"

        // 'Permanent' preferences name
        const val PERMANENT_PREFS_NAME = "permanent"

        // Player flag keys
        private const val PKB_FCU_KEY = "pkb_fcu"   // sport keystore
        private const val PKB_DVM_KEY = "pkb.dvm"   // sport keystore
        private const val PKB_CAIR_KEY = "pkb_cair" // permanent data store

        // Persistence configuration keys
        private const val PKS_LPCSI_KEY = "pks_lpcsi"   // sport keystore
        private const val PKS_CLFAM_KEY = "pks_clfam"   // permanent data store

    }

    /**
     * Keeps the application context so the provider does not hold on to an Activity.
     */
    private val context: Context = context.applicationContext
    /**
     * Last value written by enablePlayReady or enableLevel3 in this instance, or null before the
     * first call; the suspend setters write the store without updating these.
     */
    private var playReadyCache : Boolean? = null
    private var level3Cache : Boolean? = null

    fun setPkbFcu(enabled : Boolean) {
        KeyValueStoreRegistry.getInstance(context).putBoolean(SPORT_PREFS_NAME, PKB_FCU_KEY, enabled)
    }

    fun setPkbDvmFlag(enabled : Boolean) {
        KeyValueStoreRegistry.getInstance(context).putBoolean(SPORT_PREFS_NAME, PKB_DVM_KEY, enabled)
    }

    /**
     * Both PKB flags read as true when nothing is stored, so after clearPkbDvm this returns true.
     */
    fun isPkbDvmEnabled() = KeyValueStoreRegistry.getInstance(context).getBoolean(SPORT_PREFS_NAME, PKB_DVM_KEY, true)

    fun isPkbFcuEnabled() = KeyValueStoreRegistry.getInstance(context).getBoolean(SPORT_PREFS_NAME, PKB_FCU_KEY, true)

    fun setCairEnabled(enabled : Boolean) {
        KeyValueStoreRegistry.getInstance(context).putString(PERMANENT_PREFS_NAME, PKB_CAIR_KEY, enabled.toString())
    }

    fun isCairEnabled(): Boolean {
        // The flag is stored as text; toBooleanStrictOrNull accepts only "true" or "false", and
        // any other text or a missing entry reads as false.
        return KeyValueStoreRegistry.getInstance(context).readString(PERMANENT_PREFS_NAME, PKB_CAIR_KEY)?.toBooleanStrictOrNull() ?: false
    }

    fun isCairMatchingLevel(): Boolean {
        // True when the flag agrees with whether the profile id equals 4: a false flag with
        // profile 2 gives false == false, so true, and a true flag with profile 2 gives false.
        return isCairEnabled() == Authentication
            .getInstance()
            .config.casAuthConfig.getProfileId()
            .equals(4)
    }

    fun clearPkbDvm() {
        KeyValueStoreRegistry.getInstance(context).remove(SPORT_PREFS_NAME, PKB_DVM_KEY)
    }

    /**
     * Removes the entry only when enabled is false; passing true leaves the stored value as it is.
     */
    fun clearPkbDvmIfDisabled(enabled : Boolean) {
        if (!enabled) {
            KeyValueStoreRegistry.getInstance(context).remove(SPORT_PREFS_NAME, PKB_DVM_KEY)
        }
    }

    /**
     * Holds one LiveData per switch view id, created on first access and reused, so every observer
     * of a switch shares the same instance.
     */
    private val switchLiveData = SparseArray<MutableLiveData<Boolean>>()

    @UiThread
    private fun updateSwitchLiveData(@IdRes idResource: Int, liveData: MutableLiveData<Boolean>) {
        // Runs on dispatcherIO when called from getSwitchValue, hence postValue. An unknown id
        // throws and is caught below, so nothing is posted.
        try {
            val newValue = if (idResource == R.id.switch_video_zoom) { /** Zoom */
                KeyValueStoreRegistry.getInstance(context).getBoolean("settings", "player_video_zoom", false)
            } else if (idResource == R.id.switch_level3) {
                KeyValueStoreRegistry.getInstance(context).getBoolean("settings","player_mode_level3", false)
            } else if (idResource == R.id.switch_playready) {
                KeyValueStoreRegistry.getInstance(context).getBoolean("settings","player_mode_playready", false)
            } else {
                throw Exception("")
            }

            // Posts only when there is no value yet or the value differs from the store; a current
            // true with a stored true posts nothing.
            val updatedLiveData = if (liveData.value == null || liveData.value != newValue) {
                liveData
            } else {
                null
            }

            updatedLiveData?.postValue(newValue)
        } catch (e: Exception) { }
    }

    @UiThread
    fun getSwitchValue(@IdRes idResource: Int): LiveData<Boolean> {
        val liveData = switchLiveData[idResource] ?: MutableLiveData<Boolean>().also {
            switchLiveData.put(idResource, it)
        }

        // Each call starts a new read, so observers may first see the previous value and get the
        // stored one once the post arrives.
        CoroutineScope(dispatcherIO).launch {
            updateSwitchLiveData(idResource, liveData)
        }

        return liveData
    }

    suspend fun isVideoModePlayreadyEnabled(): Boolean {
        return withContext(dispatcherIO) {
            KeyValueStoreRegistry.getInstance(context).getBoolean("settings", "player_mode_playready", false)
        }
    }

    suspend fun setVideoModePlayreadyEnabled(enabled: Boolean) {
        withContext(dispatcherIO) {
            KeyValueStoreRegistry.getInstance(context).putBoolean("settings","player_mode_playready", enabled)
        }
    }

    suspend fun isVideoModeWidevineLevel3Enabled(): Boolean {
        return withContext(dispatcherIO) {
            KeyValueStoreRegistry.getInstance(context).getBoolean("settings","player_mode_level3", false)
        }
    }

    suspend fun setVideoModeWidevineLevel3Enabled(enabled: Boolean) {
        withContext(dispatcherIO) {
            KeyValueStoreRegistry.getInstance(context).putBoolean("settings","player_mode_level3", enabled)
        }
    }

    @UiThread
    fun setSwitchValue(@IdRes idResource: Int, enabled: Boolean) {
        val liveData = switchLiveData[idResource] ?: MutableLiveData<Boolean>().also {
            switchLiveData.put(idResource, it)
        }
        // Setting value directly needs the main thread and notifies observers before anything is
        // persisted.
        liveData.value = enabled

        if (idResource == R.id.switch_video_zoom) {
            // Zoom is written on the calling thread, while level-3 and PlayReady go through the
            // cached writers below, which write on dispatcherIO.
            KeyValueStoreRegistry.getInstance(context).putBoolean("settings", "player_video_zoom", enabled)
        } else if (idResource == R.id.switch_level3) {
            enableLevel3(enabled)
        } else if (idResource == R.id.switch_playready) {
            enablePlayReady(enabled)
        } else {
            // For an unknown id the switch is reverted: passing true shows true at once, then the
            // posted false replaces it.
            liveData.postValue(!enabled)
        }
    }

    @UiThread
    fun enableLevel3(enabled : Boolean) {
        // Skips the write when this value was already written, so calling enableLevel3(true) twice
        // launches one write. The cache is set before the launched write finishes.
        if (level3Cache != null && level3Cache == enabled) {
           return
        }

        level3Cache = enabled

        CoroutineScope(dispatcherIO).launch {
            KeyValueStoreRegistry.getInstance(context).putBoolean("settings","player_mode_level3", enabled)
        }
    }

    fun enablePlayReady(enabled : Boolean) {
        if (playReadyCache != null && playReadyCache == enabled) {
            return
        }

        playReadyCache = enabled

        CoroutineScope(dispatcherIO).launch {
            KeyValueStoreRegistry.getInstance(context).putBoolean("settings","player_mode_playready", enabled)
        }
    }

    fun getLpcsi(): String? {
        // Returns null when no value is stored.
        return KeyValueStoreRegistry.getInstance(context).getStringValue(SPORT_PREFS_NAME, PKS_LPCSI_KEY, null)
    }

    fun setLpcsi(value: String?) {
        KeyValueStoreRegistry.getInstance(context).putStringValue(SPORT_PREFS_NAME, PKS_LPCSI_KEY, value)
    }

    fun getClearFamilyKey(): String? {
        return KeyValueStoreRegistry.getInstance(context).getString(PERMANENT_PREFS_NAME, PKS_CLFAM_KEY, null)
    }

    fun setClearFamilyKey(value: String?) {
        KeyValueStoreRegistry.getInstance(context).putString(PERMANENT_PREFS_NAME, PKS_CLFAM_KEY, value)
    }
}
