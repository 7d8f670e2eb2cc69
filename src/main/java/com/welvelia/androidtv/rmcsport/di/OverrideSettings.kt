package com.welvelia.androidtv.rmcsport.di

import android.content.Context
import overrides.OverrideState

/** Admin overrides of remote settings, kept in the app's preferences. */
class OverrideSettings(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getAscOverride(): OverrideState {
        val name = prefs.getString(KEY_ASC, null)
        return OverrideState.entries.firstOrNull { it.name == name } ?: OverrideState.DEFAULT
    }

    companion object {
        private const val PREFS_NAME = "override_settings"
        private const val KEY_ASC = "asc_override"
    }
}
