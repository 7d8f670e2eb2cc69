/*
 * Typed Intent extra readers that branch on SDK level. On API 33 (Tiramisu) and later they call
 * the platform's class-checked overloads. Below that they call the untyped deprecated getters and
 * then make an unchecked cast to T.
 */
package app.compat

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import java.io.Serializable

fun <T> Intent.getParcelableArrayListExtra(key: String, clazz: Class<T>): List<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        /**
         * This resolves to Intent's own member overload, because members take precedence over
         * extensions, so the call does not recurse.
         */
        getParcelableArrayListExtra(key, clazz)
    else
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        getParcelableArrayListExtra<Parcelable>(key) as List<T>?

@Deprecated(
    message = "Can now directly use IntentCompat.getParcelableExtra(intent, key, clazz)",
    replaceWith = ReplaceWith("IntentCompat.getParcelableExtra(intent, key, clazz)")
)
fun <T> Intent.getParcelableExtra(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        /**
         * Member resolution works the same way as above.
         */
        getParcelableExtra(key, clazz)
    else
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        getParcelableExtra<Parcelable>(key) as T?

fun <T: Serializable> Intent.getSerializableExtra(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getSerializableExtra(key, clazz)
    else
        @Suppress("DEPRECATION")
        getSerializableExtra(key) as T?
