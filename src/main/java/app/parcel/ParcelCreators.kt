/*
 * Looks up a Parcelable class's static CREATOR field by reflection.
 */
package app.parcel

import android.os.Parcelable

object ParcelCreators {

    inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
        // A missing field throws NoSuchFieldException, and a null or non-Creator value throws
        // IllegalArgumentException.
        val creator = T::class.java
            .getDeclaredField("CREATOR")
            .get(null) as? Parcelable.Creator<*>
            ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
        return creator as Parcelable.Creator<T>
    }
}
