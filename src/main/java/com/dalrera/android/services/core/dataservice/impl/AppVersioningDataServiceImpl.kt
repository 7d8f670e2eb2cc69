/*
 * Compares the installed app version with the one saved in the "services.core" key-value store.
 * When they differ or either is missing, it saves the new version, records an installer event with
 * install-source details, and tells each registered listener whether the major or minor number
 * changed. Separately, once the stamp saved under TAGS_SENT_KEY is more than 15 days old, it
 * records ABI and signing-certificate events and saves a new stamp. Listeners are added and
 * removed through onLocked and onUnlocked, and are kept in a list that those two methods guard
 * with synchronized.
 */
package com.dalrera.android.services.core.dataservice.impl

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.WorkerThread
import app.compat.getInstallerPackageNameCompat
import app.compat.getPackageInfoCompat
import app.lock.LockCallback
import app.lock.VersionChangeListener
import app.resources6.RepositoryLocator
import app.resources6.Resources
import app.common.KeyValueStoreRegistry
import com.dalrera.android.services.common.api.data.Event
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.lang.ref.SoftReference
import java.security.MessageDigest
import java.util.Locale

class AppVersioningDataServiceImpl(private val context: Context) : LockCallback {

    /**
     * Each listener is held softly, so one that nothing else references can be cleared; a cleared
     * entry yields null and is skipped when listeners are notified.
     */
    private val listeners = ArrayList<SoftReference<VersionChangeListener>>()

    /**
     * The dot is escaped because an unescaped "." in a regex matches any character.
     */
    private val versionSplitter: Regex by lazy {
        Regex("\\.")
    }

    /**
     * Runs the version check first and the periodic reports second, so the reports depend only on
     * the stored timestamp and never on whether the version changed.
     */
    @WorkerThread
    override fun onWork() {
        // Check if version changed from previous tracking.
        val previousVersion = KeyValueStoreRegistry.getInstance(context)
            .getString("services.core", APP_VERSION_KEY)

        // Stays null when the package lookup throws NameNotFoundException, and the code below
        // treats a null version as a change.
        var versionName: String? = null
        try {
            versionName = context.packageManager.getPackageInfoCompat(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // Ignore
        }

        // The comparison ignores case, so "1.2.0-RC" and "1.2.0-rc" count as the same version and
        // nothing is recorded.
        if (versionName != null && previousVersion != null && previousVersion.equals(versionName, true)) {
            // Version did not change: neither save a new event nor notify listeners
        } else {
            // False only when both versions exist and share major and minor, e.g. "1.2.0" to
            // "1.2.5" gives false, yet the event is still recorded and listeners are still called.
            val changed = (versionName == null || previousVersion == null || isVersionChanged(
                previousVersion,
                versionName
            ))

            // Writes the current version, which may be null, so it becomes the baseline for the
            // next run.
            KeyValueStoreRegistry.getInstance(context)
                .putString("services.core", APP_VERSION_KEY, versionName)

            // Add event to repository
            val installerId = getInstallerId(context)
            val initiatingPackageName = getInitiatingPackageName2(context)
            val initiatingPackageSha = getInitiatingPackageSha(context)
            val packageSource = getPackageSource2(context)
            RepositoryLocator.getEventRepository().addEvent(
                Event.newBuilder()
                    .type(context.getString(Resources.string.event_type_application))
                    .key(context.getString(Resources.string.event_key_app_installer))
                    .value(installerId)
                    .addToKvStore("v", versionName)
                    .addToKvStore(
                        "initiating_package_name", initiatingPackageName
                    )
                    .addToKvStore(
                        "initiating_package_sha", initiatingPackageSha
                    )
                    .addToKvStore("package_source", packageSource)
                    .build()
            )

            // Notify listeners
            listeners.forEach {

                // The safe call skips a reference whose listener has been cleared.
                val listener = it.get()
                listener?.onVersionChanged(changed)

            }
        }

        // Check if we should send tags
        val lastTagsSendMillis =
            KeyValueStoreRegistry.getInstance(context).getLong("services.core", TAGS_SENT_KEY, 0L)

        // With the 0L default, the first run always sends, because any current time minus zero
        // exceeds 15 days.
        if (System.currentTimeMillis() - lastTagsSendMillis > TAGS_SEND_INTERVAL_MS) {

            reportAbiInfo()
            reportSigningInfo()
            // The stamp is written only after both reports return, so if reportAbiInfo throws, the
            // reports are tried again on the next run.
            KeyValueStoreRegistry.getInstance(context)
                .putLong("services.core", TAGS_SENT_KEY, System.currentTimeMillis())
        }
    }

    /**
     * A listener already present, matched by equality on the referent, is not added a second time.
     */
    override fun onLocked(listener: VersionChangeListener) {
        synchronized(listeners) {

            if (!listeners.any { it.get() == listener }) {
                listeners.add(SoftReference(listener))
            }

        }
    }

    /**
     * Removes every entry whose referent equals the listener.
     */
    override fun onUnlocked(listener: VersionChangeListener) {
        synchronized(listeners) {

            if (listeners.any { it.get() == listener }) {
                listeners.removeAll { it.get() == listener }
            }

        }
    }

    /**
     * Records two events: the supported ABIs joined by commas, e.g. "arm64-v8a,armeabi-v7a", and
     * counts in the form "32bit:2, 64bit:1".
     */
    private fun reportAbiInfo() {

        val abi = Build.SUPPORTED_ABIS.joinToString(",")
        // Add event to repository
        RepositoryLocator.getEventRepository().addEvent(
            Event.newBuilder()
                .type(context.getString(Resources.string.event_type_application))
                .key(context.getString(Resources.string.event_key_supported_abis))
                .value(abi)
                .build()
        )

        // Add event to repository
        RepositoryLocator.getEventRepository().addEvent(
            Event.newBuilder()
                .type(context.getString(Resources.string.event_type_application))
                .key(context.getString(Resources.string.event_key_abi_count))
                .value("32bit:${Build.SUPPORTED_32_BIT_ABIS.size}, 64bit:${Build.SUPPORTED_64_BIT_ABIS.size}")
                .build()
        )
    }

    private fun reportSigningInfo() {
        try {
            // API 28 and later read SigningInfo, and a null signingInfo leaves signatures null,
            // which reportSignature records as "no_signature"; older levels read the deprecated
            // signatures array.
            val signatures = if (Build.VERSION.SDK_INT >= 28) {

                context.packageManager.getPackageInfoCompat(
                    context.packageName, PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo?.let { getSigners(it) }

            } else {

                @Suppress("DEPRECATION") context.packageManager.getPackageInfoCompat(
                    context.packageName, PackageManager.GET_SIGNATURES
                ).signatures

            }

            reportSignature(signatures)
        } catch (e: Exception) {
            // Any failure in the lookup records an error event under the signature key, carrying
            // the exception, in place of a signature event.
            RepositoryLocator.getEventRepository().addEvent(
                Event.newBuilder()
                    .typeError()
                    .key(context.getString(Resources.string.event_key_app_signature))
                    .addToKvStore(e)
                    .build()
            )
        }
    }

    /**
     * Compares only the first two dot-separated numbers, e.g. "2.3.1" to "2.4.0" returns true. A
     * version with fewer than two parts, such as "2", or a non-numeric part, such as "2.x", throws
     * and falls through to true.
     */
    private fun isVersionChanged(oldVersion: String, newVersion: String): Boolean {
        try {
            val oldVersionSplit = versionSplitter.split(oldVersion).toTypedArray()
            val newVersionSplit = versionSplitter.split(newVersion).toTypedArray()

            val oldVersionMajor = oldVersionSplit[0].toInt()
            val oldVersionMinor = oldVersionSplit[1].toInt()

            val newVersionMajor = newVersionSplit[0].toInt()
            val newVersionMinor = newVersionSplit[1].toInt()

            return !((oldVersionMajor == newVersionMajor) && (oldVersionMinor == newVersionMinor))

        } catch (e: Exception) {
        }
        return true
    }

    /**
     * Only the first signer is reported, so with several signers the rest are left out of the
     * event.
     */
    private fun reportSignature(signatures: Array<out Signature?>?) {
        val signature = signatures?.firstOrNull()
        val finalSignature = if (signature != null) {
            // The value is "no_sha_256" when hashing fails and "no_signature" when the array is
            // null or empty or its first entry is null.
            getSha256(signature) ?: "no_sha_256"
        } else {
            "no_signature"
        }

        // Add event to repository
        RepositoryLocator.getEventRepository().addEvent(
            Event.newBuilder()
                .type(context.getString(Resources.string.event_type_application))
                .key(context.getString(Resources.string.event_key_app_signature))
                .value(finalSignature)
                .build()
        )
    }

    companion object {

        private val LOG: Logger = LoggerFactory.getLogger(AppVersioningDataServiceImpl::class.java)

        private const val APP_VERSION_KEY = "application.version"

        private const val TAGS_SENT_KEY = "application.tags_send"
        private const val TAGS_SEND_INTERVAL_MS: Long = 1_296_000_000 // 15 days.

        /**
         * Writes two lowercase hex digits per byte; %x on a Byte prints negative values unsigned,
         * e.g. -1 becomes "ff".
         */
        private fun toHex(bytes: ByteArray): String {
            val builder = StringBuilder()
            for (b in bytes) {
                builder.append(String.format("%02x", b))
            }
            return builder.toString()
        }

        private fun getSha256(signature: Signature): String? {
            return try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(signature.toByteArray())
                // A SHA-256 digest is 32 bytes, so the result is 64 uppercase hex characters.
                toHex(digest.digest()).uppercase(Locale.ROOT)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns null below API 30 and "exception_" plus the exception's simple class name when
         * the lookup throws, e.g. "exception_NameNotFoundException".
         */
        private fun getInitiatingPackageName2(context: Context): String? {
            val applicationContext = context.applicationContext
            return try {
                if (Build.VERSION.SDK_INT >= 30) {
                    applicationContext.packageManager
                        .getInstallSourceInfo(applicationContext.packageName).initiatingPackageName
                } else {
                    null
                }
            } catch (e: Exception) {
                "exception_" + e.javaClass.simpleName
            }
        }

        /**
         * Returns null below API 30, when the initiating package has no signing info, or when it
         * has no signer; otherwise returns the SHA-256 of its first signer.
         */
        private fun getInitiatingPackageSha(context: Context): String? {
            if (Build.VERSION.SDK_INT >= 30) {
                val initiatingPackageSigningInfo = context.applicationContext.packageManager
                    .getInstallSourceInfo(context.packageName).initiatingPackageSigningInfo
                if (initiatingPackageSigningInfo != null) {
                    val signature = getSigners(initiatingPackageSigningInfo).firstOrNull()
                    if (signature != null) {
                        return getSha256(signature)
                    }
                }
            }
            return null
        }

        /**
         * Returns "not_available" when no installer is known, and the "exception_" form when the
         * lookup throws.
         */
        private fun getInstallerId(context: Context): String {
            val applicationContext = context.applicationContext
            return try {
                applicationContext.packageManager
                    .getInstallerPackageNameCompat(applicationContext.packageName) ?: "not_available"
            } catch (e: Exception) {
                "exception_" + e.javaClass.simpleName
            }
        }

        private fun getPackageSource2(context: Context): String {
            val applicationContext = context.applicationContext
            return try {
                if (Build.VERSION.SDK_INT >= 33) {
                    val packageSource = applicationContext.packageManager
                        .getInstallSourceInfo(applicationContext.packageName).packageSource
                    // Maps the integer package-source constants to labels; any other value gives
                    // "unknown_type", and below API 33 the result is "no_package_source".
                    when (packageSource) {
                        0 -> "unspecified"
                        1 -> "other"
                        2 -> "store"
                        3 -> "local_file"
                        4 -> "downloaded_file"
                        else -> "unknown_type"
                    }
                } else {
                    "no_package_source"
                }
            } catch (e: Exception) {
                "exception_" + e.javaClass.simpleName
            }
        }

        @RequiresApi(28)
        private fun getSigners(info: SigningInfo): Array<Signature> {
            // With multiple signers it uses the current APK signers; otherwise it uses the
            // certificate history, and it returns an empty array when both are empty, which
            // callers treat as no signature.
            if (info.hasMultipleSigners()) {
                return info.apkContentsSigners
            }
            if (info.signingCertificateHistory.isNotEmpty()) {
                return info.signingCertificateHistory
            }
            return arrayOf()
        }
    }
}
