/*
 * Closed set of three cases a caller can branch on exhaustively with when: nothing, a Play in-app
 * update, or a remote Status.
 */
package com.dalrera.android.services.core.ui.config.remote_status

import com.dalrera.android.services.common.api.data.Status
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType

sealed interface AppStatus {
    data object Nothing: AppStatus

    /**
     * appUpdateType must be an AppUpdateType constant.
     */
    data class StartGoogleUpdate(
            val appUpdateInfo: AppUpdateInfo,
            @AppUpdateType val appUpdateType: Int,
            val kpiValue: String
    ): AppStatus

    data class SunRemoteStatus(
            val status: Status
    ): AppStatus
}
