/*
 * Describes a login account provider as Android resource ids and carries it across Parcels. The
 * outer class holds required and optional resource ids plus a list of LoginLink entries, each
 * tagged with one of three interaction codes, and findLoginLink looks entries up by their link
 * string id. writeToParcel emits the account type, a five-entry presence array, then seven ints in
 * a fixed order, and the private Parcel constructor reads them back in the same order, turning a
 * value into null where its flag is false. Login links are not written by the outer class, so a
 * provider rebuilt from a Parcel starts with an empty link list.
 */
package com.dalrera.android.services.account.ui.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LegacyLoginAccountProvider : Parcelable {

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(LegacyLoginAccountProvider::class.java)

        /**
         * Android rebuilds providers through this creator, which delegates to the private Parcel
         * constructor; newArray returns nulls for the caller to fill.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LegacyLoginAccountProvider> =
            object : Parcelable.Creator<LegacyLoginAccountProvider> {
                override fun createFromParcel(parcel: Parcel): LegacyLoginAccountProvider {
                    return LegacyLoginAccountProvider(parcel)
                }

                override fun newArray(size: Int): Array<LegacyLoginAccountProvider?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Values stored in LoginLink.interaction; each LoginLink factory below picks exactly one
         * of them.
         */
        const val INTERACTION_HELP = 0
        const val INTERACTION_FORGOT_PASSWORD = 1
        const val INTERACTION_BROWSER = 2
    }

    /**
     * Marks the provider value used to fill accountType field
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ProviderMarker

    /**
     * The private constructor means links come only from the three factories or from a Parcel, and
     * fields a kind does not use are set to 0; for example forgotPasswordLink leaves both
     * arrayTextRes and urlRes at 0.
     */
    open class LoginLink private constructor(
        @JvmField
        val interaction: Int,
        @JvmField
        @StringRes
        val linkRes: Int,
        @JvmField
        @ArrayRes
        val arrayTextRes: Int,
        @JvmField
        @StringRes
        val urlRes: Int
    ) : Parcelable {

        /**
         * Reads the four ints in the same order writeToParcel writes them; changing one order
         * without the other silently swaps fields.
         */
        protected constructor(parcel: Parcel) : this(
            interaction = parcel.readInt(),
            linkRes = parcel.readInt(),
            arrayTextRes = parcel.readInt(),
            urlRes = parcel.readInt()
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(interaction)
            dest.writeInt(linkRes)
            dest.writeInt(arrayTextRes)
            dest.writeInt(urlRes)
        }

        companion object {
            @JvmStatic
            fun helpLink(
                @StringRes linkRes: Int,
                @ArrayRes arrayTextRes: Int
            ): LoginLink = LoginLink(INTERACTION_HELP, linkRes, arrayTextRes, 0)

            @JvmStatic
            fun forgotPasswordLink(
                @StringRes linkRes: Int
            ): LoginLink = LoginLink(INTERACTION_FORGOT_PASSWORD, linkRes, 0, 0)

            @JvmStatic
            fun browserLink(
                @StringRes linkRes: Int,
                @StringRes urlRes: Int
            ): LoginLink = LoginLink(INTERACTION_BROWSER, linkRes, 0, urlRes)

            @JvmField
            val CREATOR: Parcelable.Creator<LoginLink> = object : Parcelable.Creator<LoginLink> {
                override fun createFromParcel(source: Parcel): LoginLink {
                    return LoginLink(source)
                }

                override fun newArray(size: Int): Array<LoginLink?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The private setter only stops the list from being replaced; the returned MutableList can
     * still be changed by callers.
     */
    var loginLinkList: MutableList<LoginLink> = ArrayList()
        private set

    @StringRes
    val accountType: Int

    val bigLogoResId: Int?

    val logoResId: Int?

    val nameResId: Int?

    @StringRes
    val brandResId: Int

    /**
     * The only mutable resource id, changed through setTitleResId.
     */
    private var titleResId: Int?

    @ColorRes
    val buttonBackgroundColorResId: Int

    val dialogBackgroundColorResId: Int?

    //region CONSTRUCTOR

    @JvmOverloads
    constructor(
        @ProviderMarker @StringRes accountType: Int,
        bigLogoResId: Int?,
        logoResId: Int?,
        nameResId: Int?,
        @StringRes brandResId: Int,
        titleResId: Int?,
        loginLinkList: List<LoginLink>,
        @ColorRes buttonBackgroundColorResId: Int,
        dialogBackgroundColorResId: Int? = null
    ) {
        this.accountType = accountType
        this.bigLogoResId = bigLogoResId
        this.logoResId = logoResId
        this.nameResId = nameResId
        this.brandResId = brandResId
        this.titleResId = titleResId
        // addAll copies the entries into this provider's own list, so later changes to the
        // argument do not reach it; the copy constructor therefore shares LoginLink objects but
        // not the list.
        this.loginLinkList.addAll(loginLinkList)
        this.buttonBackgroundColorResId = buttonBackgroundColorResId
        this.dialogBackgroundColorResId = dialogBackgroundColorResId
    }

    /** Copy constructor */
    constructor(legacyLoginAccountProvider: LegacyLoginAccountProvider) : this(
        legacyLoginAccountProvider.accountType,
        legacyLoginAccountProvider.bigLogoResId,
        legacyLoginAccountProvider.logoResId,
        legacyLoginAccountProvider.nameResId,
        legacyLoginAccountProvider.brandResId,
        legacyLoginAccountProvider.titleResId,
        legacyLoginAccountProvider.loginLinkList,
        legacyLoginAccountProvider.buttonBackgroundColorResId,
        legacyLoginAccountProvider.dialogBackgroundColorResId
    )

    /** Parcel constructor: the login links are not part of the parcel */
    private constructor(parcel: Parcel) {
        accountType = parcel.readInt()
        // Flag order is bigLogo, logo, name, dialogBackground, title and must match optionalFlags
        // in writeToParcel; Android's readBooleanArray throws if the written length differs from
        // 5.
        val flags = BooleanArray(5)
        parcel.readBooleanArray(flags)

        // The int is read even when its flag is false because the writer always emits a 0
        // placeholder; takeIf turns it into null, so a null bigLogoResId round-trips as false plus
        // 0 and comes back null.
        bigLogoResId = parcel.readInt().takeIf { flags[0] }
        logoResId = parcel.readInt().takeIf { flags[1] }
        nameResId = parcel.readInt().takeIf { flags[2] }
        // Brand and button colour are non-null, so they carry no flag and are taken as read.
        brandResId = parcel.readInt()
        buttonBackgroundColorResId = parcel.readInt()
        dialogBackgroundColorResId = parcel.readInt().takeIf { flags[3] }
        titleResId = parcel.readInt().takeIf { flags[4] }
    }

    //endregion

    //region GETTERS/SETTERS

    fun getTitleResId(): Int? {
        return titleResId
    }

    /**
     * Change the title id of this provider.
     *
     * @param titleResId new title string resource id
     * @return itself
     */
    fun setTitleResId(titleResId: Int?): LegacyLoginAccountProvider {
        // Returns this so calls can be chained.
        this.titleResId = titleResId
        return this
    }

    //endregion

    //region TOOLS

    /**
     * Method to find the corresponding loginLink from it's link String
     *
     * @param linkRes id of the string link
     * @return the loginLink matching the string link, null otherwise
     */
    fun findLoginLink(@StringRes linkRes: Int): LoginLink? {
        // Linear scan that returns the first match when several links share a linkRes, and null
        // for an empty list.
        for (loginLink in loginLinkList) {
            if (loginLink.linkRes == linkRes) {
                return loginLink
            }
        }

        return null
    }

    //endregion

    //region PARCELABLE

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return ""
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(accountType)

        val optionalFlags = booleanArrayOf(
            bigLogoResId != null,
            logoResId != null,
            nameResId != null,
            dialogBackgroundColorResId != null,
            titleResId != null
        )
        out.writeBooleanArray(optionalFlags)
        // Nulls are written as 0 so every slot is present and the reader stays aligned; only the
        // flag tells a null apart from a real 0.
        out.writeInt(bigLogoResId ?: 0)
        out.writeInt(logoResId ?: 0)
        out.writeInt(nameResId ?: 0)
        out.writeInt(brandResId)
        out.writeInt(buttonBackgroundColorResId)
        out.writeInt(dialogBackgroundColorResId ?: 0)
        out.writeInt(titleResId ?: 0)
    }

    //endregion
}
