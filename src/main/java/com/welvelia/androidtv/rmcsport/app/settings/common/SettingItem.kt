/*
 * Describes one settings row: its setting id, its behaviour type, and string resources for the
 * title and description plus optional extra text. checked and selectedState are mutable and sit
 * outside the constructor, so the data class's equals, hashCode and copy ignore them.
 */
package com.welvelia.androidtv.rmcsport.app.settings.common

import androidx.annotation.StringRes

/**
 * 设置项数据类
 */
data class SettingItem(
    val settingId: SettingId,
    val type: SettingType,
    @StringRes val titleRes: Int,
    val extraText: String?,
    @StringRes val descriptionRes: Int
) {

    var checked: Boolean = false
    @JvmField
    var selectedState: Int = 0

    enum class SettingId {
        ACCOUNT,
        VIDEO_MODE,
        DEVICE_SPECIFICATIONS, // 设备规范
        FAQ, // 常见问题
        MORE, // 更多
        MORE_TUTORIALS,
        MORE_RESET,
        MORE_ACCESSIBILITY,
        MORE_LEGAL_INFO,
        MORE_GENERAL_TERMS_OF_USE,
        MORE_LICENCES,
        MORE_CONTACT_US,
        LAB_MODE, // 实验室模式
        QUIT,
        CONSENT,
        CHAT_WITH_ADVISOR,
    }

    enum class SettingType {
        MORE,
        ACTION,
        YES_NO,
        NO_ACTION // 无动作
    }

    /**
     * Replaces the generated data class toString, so logging an item prints an empty string.
     */
    override fun toString(): String = ""
}
