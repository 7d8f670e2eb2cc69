/*
 * Holds one entry of an application list and lets it cross Android process or component boundaries
 * as a Parcelable. Instances come either from the primary constructor or from an
 * ApplicationWsModel, where the download Uri is built from a string resource format and the
 * package name. writeToParcel and ApplicationCreator must handle the six fields in the same order.
 * equals and hashCode both cover all six fields.
 */
package com.dalrera.android.services.core.sfr.model

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dalrera.android.services.core.sfr.AppResources
import com.dalrera.android.services.core.sfr.ws.model.ApplicationWsModel
import java.util.Locale

/**
 * Application representation
 * @property appName its name
 * @property order its position in an application list.
 * @property description its description
 * @property appIconUrl its icon
 * @property packageName its package name
 * @property downloadUri its download uri
 */
@Keep
data class Application(
    val appName: String,
    val order: Int,
    val description: String,
    val appIconUrl: String,
    val packageName: String,
    val downloadUri : Uri?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is Application) return false
        if (appName != other.appName) return false
        if (order != other.order) return false
        if (description != other.description) return false
        if (appIconUrl != other.appIconUrl) return false
        if (packageName != other.packageName) return false
        if (downloadUri != other.downloadUri) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal objects always hash equally. Each step multiplies
     * by 31, and a null downloadUri adds 0.
     */
    override fun hashCode(): Int{
        var result = appName.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + appIconUrl.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + (downloadUri?.hashCode() ?: 0)
        return result
    }

    @Suppress("EmptyFunctionBlock")
    override fun toString() = ""

    /**
     * Any change to this write order must be mirrored in createFromParcel, or fields will be read
     * into the wrong slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appName)
        dest.writeInt(order)
        dest.writeString(description)
        dest.writeString(appIconUrl)
        dest.writeString(packageName)
        dest.writeParcelable(downloadUri,flags)
    }

    class ApplicationCreator : Parcelable.Creator<Application> {
        /**
         * Each readString()!! throws if a null string was written. downloadUri is the only field
         * allowed to be null.
         */
        override fun createFromParcel(source: Parcel) = Application(
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readParcelable(Application::class.java.classLoader)
        )
        override fun newArray(size: Int) = arrayOfNulls<Application>(size)
    }

    /**
     * Locale.US keeps the formatting independent of the device locale. The package name fills the
     * resource format's placeholder.
     */
    constructor(context: Context, data : ApplicationWsModel): this(
        data.appName,
        data.order,
        data.description,
        data.appIconUrl,
        data.packageName,
        Uri.parse(
            String.format(Locale.US, context.getString(AppResources.Strings.downloadUrlFormat), data.packageName)
        )
    )

    /**
     * Companion of Model.
     * Only creator is declared
     */
    companion object {
        // @JvmField makes CREATOR a static field, which is where the Parcelable framework looks
        // for it.
        @JvmField
        val CREATOR: Parcelable.Creator<Application> = ApplicationCreator()
    }
}
