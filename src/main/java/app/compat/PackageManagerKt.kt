/*
 * Version-switching PackageManager wrappers. From API 33 the Int flags are widened to Long and
 * wrapped in the typed flag objects, while older releases take the Int directly. The installer
 * lookup switches to install source info at API 30. The file-level JvmName sets the Java class
 * name through which these top-level functions are reached.
 */
@file:JvmName("PackageManagerKt")

package app.compat

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

fun PackageManager.getApplicationInfoCompat(packageName: String, flags: Int = 0): ApplicationInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        /**
         * This calls the member overload, not this extension, so it does not recurse; the default
         * flags value of 0 becomes of(0L).
         */
        getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
    else
        getApplicationInfo(packageName, flags)

/**
 * The suppression covers the deprecated getInstallerPackageName call in the branch below API 30.
 */
@Suppress("DEPRECATION")
fun PackageManager.getInstallerPackageNameCompat(packageName: String): String? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        getInstallSourceInfo(packageName).installingPackageName
    else
        getInstallerPackageName(packageName)

fun PackageManager.getPackageArchiveInfo(packageName: String, flags: Int = 0): PackageInfo? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getPackageArchiveInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    else
        getPackageArchiveInfo(packageName, flags)

@JvmName("getPackageInfoCompat")
@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    else
        getPackageInfo(packageName, flags)
