/*
 * findActivity unwraps a Context to its Activity, and basePackageName drops one variant suffix
 * from the package name; the two do not depend on each other.
 */
package app.compat

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? {
    // Activity is itself a ContextWrapper, so its branch must come first; any other wrapper
    // recurses into baseContext, and a plain Context yields null.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

private const val devSuffix = ".dev"
private const val validSuffix = ".valid"
private const val labSuffix = ".lab"

// Package name with any build variant suffix removed
val Context.basePackageName: String
    get() {
        val packageName = this.packageName
        // At most one suffix is removed, tested in dev, valid, lab order: "a.b.dev" gives "a.b",
        // and "a.lab.dev" gives "a.lab".
        return when {
            packageName.endsWith(devSuffix) -> packageName.substring(0, packageName.length - devSuffix.length)
            packageName.endsWith(validSuffix) -> packageName.substring(0, packageName.length - validSuffix.length)
            packageName.endsWith(labSuffix) -> packageName.substring(0, packageName.length - labSuffix.length)
            else -> packageName
        }
    }
