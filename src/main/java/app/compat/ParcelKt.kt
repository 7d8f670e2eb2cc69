/*
 * Parcel readers that pass the class token to the API 33 member overloads and, on older releases,
 * fall back to the untyped deprecated reads, with an unchecked cast to T.
 */
package app.compat

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

fun <T> Parcel.readList(outVal: MutableList<in T>, loader: ClassLoader?, clazz: Class<T>) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        readList(outVal, loader, clazz)
    } else {
        @Suppress("DEPRECATION")
        readList(outVal, loader)
    }
}

fun <T> Parcel.readParcelable(loader: ClassLoader?, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        readParcelable(loader, clazz)
    } else {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        readParcelable<Parcelable>(loader) as T?
    }
}
