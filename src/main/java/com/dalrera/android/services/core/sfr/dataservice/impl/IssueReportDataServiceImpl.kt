/*
 * Builds an issue report from device, network and app details and hands it to a dialog helper for
 * display. sendIssueReport reads the package version and label, then merges the maps from
 * collectNetworkInfo, collectDeviceInfo and the caller's improvement data in that order, so later
 * maps win on duplicate keys. The merged entries are sorted and formatted into the report body. A
 * user-action event is recorded through the service config's repository callback before the dialog
 * is shown.
 */
package com.dalrera.android.services.core.sfr.dataservice.impl

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.security.Device2
import com.dalrera.android.services.common.security.NetworkHelper
import com.dalrera.android.services.core.sfr.AppResources
import com.dalrera.android.services.core.sfr.SfrServiceConfig
import com.dalrera.android.services.core.sfr.dataservice.CoreSfrDataService
import com.dalrera.android.services.core.sfr.helper.DialogHelper
import app.compat.getPackageInfoCompat
import org.slf4j.LoggerFactory
import app.common.AppSettings
import java.util.HashMap
import java.util.Locale

class IssueReportDataServiceImpl(private val dalreraApplicationSettings: AppSettings, private val coreSfrCallback: SfrServiceConfig) : CoreSfrDataService {

    companion object {
        private val logger = LoggerFactory.getLogger(IssueReportDataServiceImpl::class.java)
    }

    /**
     * Appends one line per entry, using the info format resource with the key and value as
     * arguments, in the map's own key order. A null map appends nothing, and Locale.US keeps the
     * formatting independent of the device locale.
     */
    private fun appendInfo(builder: StringBuilder, infos: Map<String, String>?) {
        val context = dalreraApplicationSettings.context

        if (infos != null) {
            for (key in infos.keys) {
                builder.append(
                    String.format(Locale.US, context.getString(AppResources.Strings.issueReportInfoFormat), key, infos[key])
                )
            }
        }
    }

    /**
     * Gathers build and connectivity facts as strings. When a permission is missing, the Wi-Fi
     * enabled entry becomes "unknown", while the Wi-Fi connected, Ethernet connected and APN
     * entries are left out entirely.
     */
    @SuppressLint("HardwareIds")
    private fun collectNetworkInfo(): Map<String, String> {
        val context = dalreraApplicationSettings.context
        val infos = HashMap<String, String>()
        // A failure while reading the manufacturer is swallowed, leaving that key absent from the
        // map.
        try {
            infos["common.build.manufacturer"] = android.os.Build.MANUFACTURER
        } catch (ex: Exception) {
        }

        infos["common.build.model"] = android.os.Build.MODEL
        infos["common.build.version.release"] = android.os.Build.VERSION.RELEASE
        infos["common.build.product"] = android.os.Build.PRODUCT
        infos["common.network.wifi.enabled"] =
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_WIFI_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                NetworkHelper.isWifiEnabled(context).toString()
            } else {
                "unknown"
            }

        // Required permission for the calls below ACCESS_NETWORK_STATE
        val isAccessNetworkStateAllowed =
            PermissionChecker.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED

        if (isAccessNetworkStateAllowed) {
            infos["common.network.wifi.connected"] =
                NetworkHelper.hasWifiTransport(context).toString()
            infos["common.network.ethernet.connected"] =
                NetworkHelper.hasEthernetTransport(context).toString()
        }

        infos["common.network.airplane_mode"] =
            NetworkHelper.isAirplaneModeOn(context).toString()
        infos["common.network.roaming"] =
            NetworkHelper.isRoaming(context).toString()

        // The APN comes from the mobile network info's extra info. It falls back to an empty
        // string when the connectivity service, the mobile network info or its extra info is null.
        if (isAccessNetworkStateAllowed) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            var apn = ""
            if (connectivityManager != null) {
                val info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                if (info != null) {
                    apn = info.extraInfo ?: ""
                }
            }
            infos["common.network.apn"] = apn
        }

        return infos
    }

    /**
     * A null device id is recorded as a fixed placeholder string rather than omitted, so the
     * sun.device.id key is always present.
     */
    private fun collectDeviceInfo(): Map<String, String> {
        val context = dalreraApplicationSettings.context
        val infos = HashMap<String, String>()

        val deviceId = Device2.getDeviceIdOrNull(context)
        infos["sun.device.id"] = deviceId ?: "generic_error_device_id"
        infos["sun.device.name"] = Device2.model
        infos["sun.device.version"] = Device2.getDisplay()
        infos["sun.sim.code"] = NetworkHelper.getSimOperatorCode(context)

        return infos
    }

    /**
     * A non-null message is used as the subject unchanged. Otherwise the subject is formatted from
     * the app label and the version name.
     */
    override fun sendIssueReport(
        improvementData: CoreSfrDataService.ImprovementData?,
        message: String?
    ) {
        val context = dalreraApplicationSettings.context

        // Get application info
        var appNameResId = 0
        // The version stays "unknown" if the package lookup throws NameNotFoundException or
        // versionName is null. In the same cases appNameResId stays 0.
        var version = "unknown"
        try {
            val packageInfo =
                context.packageManager.getPackageInfoCompat(context.packageName, 0)
            val versionName = packageInfo.versionName
            if (versionName != null) {
                version = versionName
            }
            val applicationInfo = packageInfo.applicationInfo
            if (applicationInfo != null) {
                appNameResId = applicationInfo.labelRes
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        // When no label resource id was found, the label is loaded from the context's own
        // application info instead.
        val subject = message
            ?: context.getString(
                AppResources.Strings.issueReportSubjectFormat,
                if (appNameResId != 0) context.getString(appNameResId) else context.applicationInfo.loadLabel(context.packageManager).toString(),
                version
            )

        // Build the content of the report
        val builder = StringBuilder()
        // Because of this insertion order, improvement data overrides device info, and device info
        // overrides network info, for any shared key.
        val allInfos: MutableMap<String, String> = HashMap()
        allInfos.putAll(collectNetworkInfo())
        allInfos.putAll(collectDeviceInfo())
        improvementData?.infos?.let { allInfos.putAll(it) }
        // Sorting by key gives the report a stable alphabetical order. For example, common.*
        // entries come before sun.* entries.
        appendInfo(builder, allInfos.toSortedMap())

        // An event is recorded as a user action each time a report is built, before the dialog
        // appears.
        coreSfrCallback.repositoryCallback.addEvent(
            Event.newBuilder()
                .typeUserAction()
                .key(context.getString(AppResources.Strings.issueReportEventKey))
                .build()
        )

        // The body wraps a header string and the accumulated info lines in the body format
        // resource.
        val bodyContent = context.getString(
            AppResources.Strings.issueReportBodyFormat,
            context.getString(AppResources.Strings.issueReportBodyHeader),
            builder.toString()
        )

        DialogHelper.showDialog(context, subject, bodyContent, AppResources.Strings.issueReportDialogTitle, AppResources.Strings.issueReportDialogButton)
    }
}
