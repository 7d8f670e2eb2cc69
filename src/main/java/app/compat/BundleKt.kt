/*
 * Thin extension wrappers that hand typed Bundle reads to androidx BundleCompat, which deals with
 * the differences between API levels when reading Parcelable, Serializable and sparse-array values
 * by class. Each wrapper passes its receiver, key and class through unchanged and returns
 * BundleCompat's result, so the wrappers share no state and need no call order.
 */
package app.compat

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import androidx.core.os.BundleCompat
import java.io.Serializable

@Deprecated(
    message = "Can now directly use BundleCompat.getParcelableArrayList(this, key, clazz)",
    replaceWith = ReplaceWith("BundleCompat.getParcelableArrayList(data, key, clazz)")
)
fun <T> Bundle.getParcelableArrayList(key: String, clazz: Class<T>): List<T>? {
    return BundleCompat.getParcelableArrayList(this, key, clazz)
}

@Deprecated(
    message = "Can now directly use BundleCompat.getParcelable(this, key, clazz)",
    replaceWith = ReplaceWith("BundleCompat.getParcelable(data, key, clazz)")
)
fun <T> Bundle.getParcelable(key: String, clazz: Class<T>): T? {
    return BundleCompat.getParcelable(this, key, clazz)
}

@Deprecated(
    message = "Can now directly use BundleCompat.getSerializableCompat(this, key, clazz)",
    replaceWith = ReplaceWith("BundleCompat.getSerializable(data, key, clazz)")
)
fun <T: Serializable> Bundle.getSerializable(key: String, clazz: Class<T>): T? {
    return BundleCompat.getSerializable(this, key, clazz)
}

@Deprecated(
    message = "Can now directly use BundleCompat.getSparseParcelableArrayCompat(this, key, clazz)",
    replaceWith = ReplaceWith("BundleCompat.getSparseParcelableArrayCompat(data, key, clazz)")
)
/**
 * Unlike the list and single-value wrappers above, T here must be a Parcelable, just as
 * getSerializable requires a Serializable.
 */
fun <T: Parcelable> Bundle.getSparseParcelableArray(key: String, clazz: Class<T>): SparseArray<T>? {
    return BundleCompat.getSparseParcelableArray(this, key, clazz)
}
