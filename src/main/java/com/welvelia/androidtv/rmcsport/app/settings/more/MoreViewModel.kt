/*
 * Supplies the entries for the more-settings screen and the current account id, both read through
 * the data service held by the application. The fragment reads accountId to decide whether
 * accessibility may open, and getSettingItems uses the same value to choose that entry's type, so
 * the two agree when read at the same time.
 */
package com.welvelia.androidtv.rmcsport.app.settings.more

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.welvelia.androidtv.rmcsport.R
import com.welvelia.androidtv.rmcsport.RmcSportApplication
import com.welvelia.androidtv.rmcsport.app.settings.common.SettingItem
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * View model for the settings screen
 *
 */
class MoreViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         *  The logger
         */
        private val LOG: Logger = LoggerFactory.getLogger(
            MoreViewModel::class.java
        )
    }

    /**
     * The application must be a RmcSportApplication, otherwise the cast fails when the view model
     * is created.
     */
    private val dataService = (application as RmcSportApplication).dataService

    /**
     * Get the current user account id, or null
     */
    val accountId: String?
        get() = dataService.getAccountId()


    /**
     * Get the list of setting items
     */
    fun getSettingItems(): List<SettingItem> {
        // A new list of six entries is built on every call; accessibility gets MORE with an
        // account id and NO_ACTION without one, read at call time.
        return listOf(
            SettingItem(SettingItem.SettingId.MORE_RESET, SettingItem.SettingType.MORE, R.string.settings_more_reset, null, 0),
            SettingItem(SettingItem.SettingId.MORE_ACCESSIBILITY, if (accountId != null) SettingItem.SettingType.MORE else SettingItem.SettingType.NO_ACTION, R.string.settings_more_accessibility, null, 0),
            SettingItem(SettingItem.SettingId.MORE_CONTACT_US, SettingItem.SettingType.MORE, R.string.settings_contact_us_title, null, 0),
            SettingItem(SettingItem.SettingId.MORE_LICENCES, SettingItem.SettingType.MORE, R.string.settings_more_licences, null, 0),
            SettingItem(SettingItem.SettingId.MORE_LEGAL_INFO, SettingItem.SettingType.MORE, R.string.settings_more_legal_info, null, 0),
            SettingItem(SettingItem.SettingId.MORE_GENERAL_TERMS_OF_USE, SettingItem.SettingType.MORE, R.string.settings_more_terms_of_use, null, 0)
        )
    }
}
