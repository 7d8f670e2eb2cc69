package com.dalrera.android.services.core.sfr.api.data

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dalrera.android.services.core.sfr.R
import com.dalrera.android.services.core.sfr.internal.data.cdn.WsApplicationData
import java.util.Locale

/**
 * Object holding information to describe an application.
 *
 * @property appName the name of the application
 * @property order the order to display Applications
 * @property description the description of the application
 * @property appIconUrl the icon application URL
 * @property packageName the application package name
 * @property downloadUri the Application Downloads Store @link{Uri}
 */
@Keep
class Application(
    val appName: String,
    val order: Int,
    val description: String,
    val appIconUrl: String,
    val packageName: String,
    val downloadUri: Uri?
) : Parcelable {
    /**
     * The store Uri is built from the application_details_uri string resource filled in with the
     * package name, so each application gets its own details link.
     */
    internal constructor(
        context: Context,
        data: WsApplicationData
    ) : this(
        data.appName,
        data.order,
        data.description,
        data.appIconUrl,
        data.packageName,
        Uri.parse(
            String.format(
                Locale.US,
                context.getString(R.string.application_details_uri, data.packageName)
            )
        )
    )

    override fun describeContents(): Int = 0

    /**
     * Write order is appName, order, description, appIconUrl, packageName, downloadUri. It must
     * match the read order in createFromParcel exactly, because a Parcel is read back by position,
     * not by name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(appName)
        out.writeInt(order)
        out.writeString(description)
        out.writeString(appIconUrl)
        out.writeString(packageName)
        out.writeParcelable(downloadUri, flags)
    }

    override fun toString(): String = ""

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Application> = ApplicationCreator()
    }

    class ApplicationCreator : Parcelable.Creator<Application> {
        /**
         * Each `!!` throws if the Parcel holds a null string. The primary constructor takes only
         * non-null strings, so writeToParcel never writes a null for these fields.
         */
        override fun createFromParcel(parcel: Parcel): Application = Application(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(Application::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<out Application?> = arrayOfNulls(size)
    }
}
