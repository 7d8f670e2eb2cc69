package com.welvelia.androidtv.rmcsport.di

import android.content.Context

/**
 * Stored ASC mode of the app and the login kept across a mode switch, so the splash can sign the
 * user in again under the new mode.
 */
class AscSettings(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The mode this process was started with; the authentication setup is chosen from it. */
    private val startedWithAsc: Boolean = isAscEnabled()

    fun isAscEnabled(): Boolean = prefs.getBoolean(KEY_ASC_ENABLED, false)

    fun setAscEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ASC_ENABLED, enabled).apply()
    }

    /** The session stays valid while the stored mode is the one the process started with. */
    fun isSessionValid(): Boolean = startedWithAsc == isAscEnabled()

    fun saveAscLogin(login: String) {
        prefs.edit().putString(KEY_LOGIN_TOKEN, login).putBoolean(KEY_MIGRATION_REQUIRED, true).apply()
    }

    var loginToken: String?
        get() = prefs.getString(KEY_LOGIN_TOKEN, null)
        set(value) {
            prefs.edit().putString(KEY_LOGIN_TOKEN, value).putBoolean(KEY_MIGRATION_REQUIRED, value != null).apply()
        }

    val isMigrationRequired: Boolean
        get() = prefs.getBoolean(KEY_MIGRATION_REQUIRED, false)

    companion object {
        private const val PREFS_NAME = "asc_settings"
        private const val KEY_ASC_ENABLED = "asc_enabled"
        private const val KEY_LOGIN_TOKEN = "asc_login"
        private const val KEY_MIGRATION_REQUIRED = "asc_migration_required"
    }
}
