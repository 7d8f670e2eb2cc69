/*
 * Models a subscriber line as a sealed hierarchy of seven kinds: mobile, 5G box, landline, nc
 * landline, omt, ott and rmc. Each kind carries an operator, a status, TV and NPVR flags and an
 * optional nickname. Each subclass can travel two ways. kotlinx serialization picks the subclass
 * from its SerialName discriminator. Android Parcelable uses hand-written writeToParcel and
 * CREATOR pairs, whose reads must follow the exact order of the writes. Nullable Long and Int
 * values go through the presence-flag helpers at the bottom of the file, while getUiLabel and
 * gaiaCustomerId pick, per kind, which fields identify and label the line.
 */
package com.dalrera.android.tv.authent.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.parcel.BinaryClassMarker
import app.parsing.ProviderCode
import app.parsing.parseOfferType
import authent.resource.R
import com.dalrera.android.tv.authent.utils.PhoneNumberFormatter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Vinci line, serialized polymorphically by its line type name.
 */
@Keep
@Serializable
@BinaryClassMarker
sealed class VinciLine : Parcelable {

    /**
     * Operator code linked to the line
     */
    abstract val operator: String

    /**
     * Status of the line.
     */
    abstract val status: String

    /**
     * Indicate if the line is compatible with TV.
     */
    abstract val tv: Boolean

    /**
     * Indicates if the line has NPVR capabilities.
     */
    abstract val npvr: Boolean

    /**
     * Indicates the nickname of this line
     */
    abstract val pseudo: String?

    /**
     * Returns the corresponding customer id used to identify this customer within Gaia backend.
     */
    abstract val gaiaCustomerId: String

    /**
     * Get a user interface representation of the label to use to display this line to final user.
     *
     * @param context application [Context] to be use to access resources
     * @return a [String] that will be the label to display
     */
    abstract fun getUiLabel(context: Context): String

    /**
     * Mobile line identified by msisdn, which is also returned as gaiaCustomerId; csuId, npvr and
     * zipCode have default values, so a decoded payload may omit them.
     */
    @Serializable
    @SerialName("mobile_line")
    data class VinciMobileLine constructor(
        val msisdn: String,
        val csuId: String? = null,
        override val operator: String,
        override val status: String,
        override val tv: Boolean,
        override val npvr: Boolean = false,
        @SerialName("zip_code") val zipCode: String? = null,
        override val pseudo: String?,
        @SerialName("activation_date") val activationDate: Long?
    ) : VinciLine() {

        /**
         * Returns the corresponding customer id used to identify this customer within Gaia backend.
         */
        override val gaiaCustomerId: String
            get() = msisdn

        /**
         * Zero means the parcel holds no file descriptors, and every field written below is a
         * plain string, int or long.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Builds the label from three parts: an optional operator name, the formatted msisdn and
         * an optional nickname in parentheses. For example, a non-RED/SFR operator, a formatted
         * number F and pseudo "Home" pass "" and "F (Home)" to the template.
         */
        override fun getUiLabel(context: Context): String {
            val operatorCode = operator.parseOfferType()
            // Only lines whose operator parses to RED or SFR show the operator, with a leading
            // space so it can follow template text directly; every other code yields an empty
            // string.
            val operatorString = when (operatorCode) {
                ProviderCode.RED, ProviderCode.SFR -> " " + operator
                else -> ""
            }
            var formattedId = PhoneNumberFormatter.formatNumber(msisdn)
            // Blank nicknames are ignored, and the separating space is added only when a number
            // precedes it, so an empty formatted number gives just "(Home)" without a leading
            // space.
            if (pseudo != null && pseudo.isNotBlank()) {
                if (formattedId.isNotBlank()) {
                    formattedId += " "
                }
                formattedId += "($pseudo)"
            }

            // The template receives the operator part first and the identifier part second, so the
            // argument order must match its placeholders.
            return context.getString(
                authent.resource.R.string.vinci_line_mobile_ui_info_xxx,
                operatorString,
                formattedId
            )
        }

        /**
         * Field order here is the parcel layout and must match createFromParcel step for step.
         * Booleans are stored as 1 or 0, and nullable strings are written as they are, because
         * Parcel.writeString accepts null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(msisdn)
            dest.writeString(csuId)
            dest.writeString(operator)
            dest.writeString(status)
            dest.writeInt(if (tv) 1 else 0)
            dest.writeInt(if (npvr) 1 else 0)
            dest.writeString(zipCode)
            dest.writeString(pseudo)
            // activationDate goes through the presence-flag helper, so null and a value take a
            // different number of slots in the parcel.
            dest.writeActivationDate(activationDate)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<VinciMobileLine> =
                object : Parcelable.Creator<VinciMobileLine> {
                    // Reads in exactly the order writeToParcel wrote, and any divergence shifts
                    // every later field.
                    override fun createFromParcel(source: Parcel): VinciMobileLine {
                        val msisdn = source.readString()
                        val csuId = source.readString()
                        val operator = source.readString()
                        val status = source.readString()
                        // Any non-zero int reads as true, which matches the 1/0 written for tv and
                        // npvr.
                        val tv = source.readInt() != 0
                        val npvr = source.readInt() != 0
                        val zipCode = source.readString()
                        val pseudo = source.readString()
                        val activationDate = source.readActivationDate()

                        // msisdn, operator and status are non-null constructor parameters, so !!
                        // requires that they were written non-null; a null read there throws
                        // NullPointerException.
                        return VinciMobileLine(
                            msisdn!!,
                            csuId,
                            operator!!,
                            status!!,
                            tv,
                            npvr,
                            zipCode,
                            pseudo,
                            activationDate,
                        )
                    }

                    // Returns an array of nulls of the requested size, as required by the
                    // Parcelable.Creator contract.
                    override fun newArray(size: Int): Array<VinciMobileLine?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * 5G box line with the same fields and parcel layout as the mobile line. None of its
     * parameters has a default, so every value must be supplied, and msisdn again serves as
     * gaiaCustomerId.
     */
    @Serializable
    @SerialName("box5g_line")
    data class VinciBox5GLine constructor(
        val msisdn: String,
        val csuId: String?,
        override val operator: String,
        override val status: String,
        override val tv: Boolean,
        override val npvr: Boolean,
        @SerialName("zip_code") val zipCode: String?,
        override val pseudo: String?,
        @SerialName("activation_date") val activationDate: Long?
    ) : VinciLine() {

        /**
         * Returns the corresponding customer id used to identify this customer within Gaia backend.
         */
        override val gaiaCustomerId: String
            get() = msisdn

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Same steps as the mobile label: operator only for RED or SFR, a formatted msisdn, and a
         * nickname in parentheses. It differs only in the 5G box template resource.
         */
        override fun getUiLabel(context: Context): String {
            val operatorCode = operator.parseOfferType()
            val operatorString = when (operatorCode) {
                ProviderCode.RED, ProviderCode.SFR -> " " + operator
                else -> ""
            }
            var formattedId = PhoneNumberFormatter.formatNumber(msisdn)
            if (pseudo != null && pseudo.isNotBlank()) {
                if (formattedId.isNotBlank()) {
                    formattedId += " "
                }
                formattedId += "($pseudo)"
            }

            return context.getString(
                authent.resource.R.string.vinci_line_box5g_ui_info_xxx,
                operatorString,
                formattedId
            )
        }

        /**
         * Writes the same ten-step sequence as the mobile line. createFromParcel below reads it in
         * the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(msisdn)
            dest.writeString(csuId)
            dest.writeString(operator)
            dest.writeString(status)
            dest.writeInt(if (tv) 1 else 0)
            dest.writeInt(if (npvr) 1 else 0)
            dest.writeString(zipCode)
            dest.writeString(pseudo)
            dest.writeActivationDate(activationDate)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<VinciBox5GLine> =
                object : Parcelable.Creator<VinciBox5GLine> {
                    // Mirrors writeToParcel field for field, and !! demands non-null msisdn,
                    // operator and status.
                    override fun createFromParcel(source: Parcel): VinciBox5GLine {
                        val msisdn = source.readString()
                        val csuId = source.readString()
                        val operator = source.readString()
                        val status = source.readString()
                        val tv = source.readInt() != 0
                        val npvr = source.readInt() != 0
                        val zipCode = source.readString()
                        val pseudo = source.readString()
                        val activationDate = source.readActivationDate()

                        // Arguments are positional, so they must follow the constructor's
                        // declaration order exactly.
                        return VinciBox5GLine(
                            msisdn!!,
                            csuId,
                            operator!!,
                            status!!,
                            tv,
                            npvr,
                            zipCode,
                            pseudo,
                            activationDate
                        )
                    }

                    override fun newArray(size: Int): Array<VinciBox5GLine?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Landline identified by siebelId, which is returned as gaiaCustomerId. It carries many
     * optional attributes and has no default values, so every value must be supplied. npvr comes
     * last both in the constructor and in the parcel layout.
     */
    @Serializable
    @SerialName("landline")
    data class VinciLandLine constructor(
        @SerialName("siebel_id") val siebelId: String,
        override val operator: String,
        override val status: String,
        override val tv: Boolean,
        override val pseudo: String?,
        val ndi: String?,
        @SerialName("activation_date") val activationDate: Long?,
        @SerialName("original_siebel_id") val originalSiebelId: String?,
        @SerialName("procable_id") val procableId: String?,
        val infrastructure: String?,
        @SerialName("offer_type") val offerType: String?,
        @SerialName("login_radius") val loginRadius: String?,
        val idur: String?,
        @SerialName("zip_code") val zipCode: String?,
        @SerialName("max_allowed_tv_apps") val maxAllowedTvApps: Int?,
        @SerialName("max_allowed_main_tv_apps") val maxAllowedMainTvApps: Int?,
        override val npvr: Boolean
    ) : VinciLine() {

        /**
         * Returns the corresponding customer id used to identify this customer within Gaia backend.
         */
        override val gaiaCustomerId: String
            get() = siebelId

        /**
         * Zero because only strings and ints are written, with no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Builds an infrastructure part and an identifier part. For example, infrastructure "I"
         * with a RED operator "O" gives " I O". Infrastructure "I" with another operator gives "
         * I". A null infrastructure with another operator gives "".
         */
        override fun getUiLabel(context: Context): String {
            // A null infrastructure becomes empty so the later blank checks and concatenation work
            // without null handling.
            var formattedInfra = if (this.infrastructure != null) this.infrastructure else ""

            val operatorCode = operator.parseOfferType()
            val operatorString = when (operatorCode) {
                // Unlike the mobile label, no space is prefixed here, because the joining space is
                // added below only when infrastructure text precedes the operator.
                ProviderCode.RED, ProviderCode.SFR -> {
                    operator
                }
                else -> ""
            }
            if (operatorString.isNotBlank()) {
                if (formattedInfra.isNotBlank()) {
                    formattedInfra += " "
                }
                formattedInfra += operatorString
            }
            // Prefixes a single space to the whole non-empty infrastructure part so it can follow
            // template text directly.
            if (formattedInfra.isNotBlank()) {
                formattedInfra = " $formattedInfra"
            }

            // Uses the formatted ndi when present, otherwise the raw siebelId unformatted. A
            // nickname is then appended under the same blank rules as the mobile label.
            var formattedId = this.ndi?.let { PhoneNumberFormatter.formatNumber(it) }
                ?: this.siebelId
            if (pseudo != null && pseudo.isNotBlank()) {
                if (formattedId.isNotBlank()) {
                    formattedId += " "
                }
                formattedId += "($pseudo)"
            }

            // Infrastructure part first, identifier part second, matching the landline template's
            // argument order.
            return context.getString(
                authent.resource.R.string.vinci_line_landline_ui_info_xxx,
                formattedInfra,
                formattedId
            )
        }

        /**
         * Seventeen writes in a fixed order, which createFromParcel must follow exactly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(siebelId)
            dest.writeString(operator)
            dest.writeString(status)
            dest.writeInt(if (tv) 1 else 0)
            dest.writeString(pseudo)
            dest.writeString(ndi)
            // Uses the shared presence-flag helper for the nullable Long.
            dest.writeActivationDate(activationDate)
            dest.writeString(originalSiebelId)
            dest.writeString(procableId)
            dest.writeString(infrastructure)
            dest.writeString(offerType)
            dest.writeString(loginRadius)
            dest.writeString(idur)
            dest.writeString(zipCode)
            // Resolves to the private Parcel.writeInt(Int?) extension below, because the member
            // writeInt takes a non-null Int. Each value is read back with readIntFromNullable.
            dest.writeInt(maxAllowedTvApps)
            dest.writeInt(maxAllowedMainTvApps)
            // npvr is written after the two nullable ints, so it must also be read after them.
            dest.writeInt(if (npvr) 1 else 0)
        }

        // Writes a presence flag followed by the value when it is not null
        private fun Parcel.writeInt(value: Int?) {
            // Inside this extension, writeInt(0) and writeInt(1) call Parcel's member
            // writeInt(Int), because members win over extensions, so there is no recursion. A null
            // writes only the 0 flag.
            if (value == null) {
                writeInt(0)
                return
            }

            // A present value takes two slots: flag 1 then the value. For example, 3 writes [1, 3]
            // and null writes [0].
            writeInt(1)
            writeInt(value)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<VinciLandLine> =
                object : Parcelable.Creator<VinciLandLine> {
                    // Reads fields in the order writeToParcel wrote them, including the
                    // flag-prefixed activation date and the two nullable ints.
                    override fun createFromParcel(source: Parcel): VinciLandLine {
                        val siebelId = source.readString()
                        val operator = source.readString()
                        val status = source.readString()
                        val tv = source.readInt() != 0
                        val pseudo = source.readString()
                        val ndi = source.readString()
                        val activationDate = source.readActivationDate()
                        val originalSiebelId = source.readString()
                        val procableId = source.readString()
                        val infrastructure = source.readString()
                        val offerType = source.readString()
                        val loginRadius = source.readString()
                        val idur = source.readString()
                        val zipCode = source.readString()
                        // Each call consumes one flag int and, only when the flag is non-zero, one
                        // more int for the value.
                        val maxAllowedTvApps = source.readIntFromNullable()
                        val maxAllowedMainTvApps = source.readIntFromNullable()
                        val npvr = source.readInt() != 0

                        // Positional arguments must follow the declaration order, in which ndi
                        // comes after pseudo and npvr comes last.
                        return VinciLandLine(
                            siebelId!!,
                            operator!!,
                            status!!,
                            tv,
                            pseudo,
                            ndi,
                            activationDate,
                            originalSiebelId,
                            procableId,
                            infrastructure,
                            offerType,
                            loginRadius,
                            idur,
                            zipCode,
                            maxAllowedTvApps,
                            maxAllowedMainTvApps,
                            npvr
                        )
                    }

                    override fun newArray(size: Int): Array<VinciLandLine?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Line identified only by procableId, which is also gaiaCustomerId. pseudo and npvr default
     * when absent from the decoded payload.
     */
    @Serializable
    @SerialName("nc_landline")
    data class VinciNcLandLine constructor(
        @SerialName("procable_id") val procableId: String,
        override val operator: String,
        override val status: String,
        override val tv: Boolean,
        override val pseudo: String? = null,
        val infrastructure: String?,
        @SerialName("offer_type") val offerType: String?,
        @SerialName("login_radius") val loginRadius: String?,
        val idur: String?,
        @SerialName("zip_code") val zipCode: String?,
        override val npvr: Boolean = false,
    ) : VinciLine() {

        /**
         * Returns the corresponding customer id used to identify this customer within Gaia backend.
         */
        override val gaiaCustomerId: String
            get() = procableId

        override fun describeContents(): Int = 0

        /**
         * The label shows only procableId; operator, infrastructure and nickname are not used.
         */
        override fun getUiLabel(context: Context): String {
            return context.getString(
                authent.resource.R.string.vinci_line_landline_nc_ui_info_xxx,
                procableId
            )
        }

        /**
         * Eleven writes with no nullable numeric fields, so no presence flags are needed; npvr is
         * last.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(procableId)
            dest.writeString(operator)
            dest.writeString(status)
            dest.writeInt(if (tv) 1 else 0)
            dest.writeString(pseudo)
            dest.writeString(infrastructure)
            dest.writeString(offerType)
            dest.writeString(loginRadius)
            dest.writeString(idur)
            dest.writeString(zipCode)
            dest.writeInt(if (npvr) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<VinciNcLandLine> =
                object : Parcelable.Creator<VinciNcLandLine> {
                    // Reads the eleven fields in write order, and !! requires non-null procableId,
                    // operator and status.
                    override fun createFromParcel(source: Parcel): VinciNcLandLine {
                        val procableId = source.readString()
                        val operator = source.readString()
                        val status = source.readString()
                        val tv = source.readInt() != 0
                        val pseudo = source.readString()
                        val infrastructure = source.readString()
                        val offerType = source.readString()
                        val loginRadius = source.readString()
                        val idur = source.readString()
                        val zipCode = source.readString()
                        val npvr = source.readInt() != 0

                        // Named arguments make the call independent of constructor order, but the
                        // reads above must still follow the write order.
                        return VinciNcLandLine(
                            procableId = procableId!!,
                            operator = operator!!,
                            status = status!!,
                            tv = tv,
                            pseudo = pseudo,
                            infrastructure = infrastructure,
                            offerType = offerType,
                            loginRadius = loginRadius,
                            idur = idur,
                            zipCode = zipCode,
                            npvr = npvr
                        )
                    }

                    override fun newArray(size: Int): Array<VinciNcLandLine?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Line identified by omtId, which is also its gaiaCustomerId; pseudo and npvr default when
     * absent from the decoded payload.
     */
    @Serializable
    @SerialName("omt_line")
    data class VinciOmtLine constructor(
        @SerialName("omt_id") val omtId: String,
        override val operator: String,
        override val status: String,
        override val tv: Boolean,
        override val pseudo: String? = null,
        override val npvr: Boolean = false,
    ) : VinciLine() {

        /**
         * Returns the corresponding customer id used to identify this customer within Gaia backend.
         */
        override val gaiaCustomerId: String
            get() = omtId

        override fun describeContents(): Int = 0

        /**
         * The label comes from the omt template with omtId as its only argument, ignoring operator
         * and nickname.
         */
        override fun getUiLabel(context: Context): String {
            return context.getString(
                authent.resource.R.string.vinci_line_omt_ui_info_xxx,
                omtId
            )
        }

        /**
         * Six fields: id, operator, status, tv flag, nickname and npvr flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(omtId)
            dest.writeString(operator)
            dest.writeString(status)
            dest.writeInt(if (tv) 1 else 0)
            dest.writeString(pseudo)
            dest.writeInt(if (npvr) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<VinciOmtLine> =
                object : Parcelable.Creator<VinciOmtLine> {
                    // Mirrors the six writes in order; !! requires non-null omtId, operator and
                    // status.
                    override fun createFromParcel(source: Parcel): VinciOmtLine {
                        val omtId = source.readString()
                        val operator = source.readString()
                        val status = source.readString()
                        val tv = source.readInt() != 0
                        val pseudo = source.readString()
                        val npvr = source.readInt() != 0

                        return VinciOmtLine(
                            omtId = omtId!!,
                            operator = operator!!,
                            status = status!!,
                            tv = tv,
                            pseudo = pseudo,
                            npvr = npvr
                        )
                    }

                    override fun newArray(size: Int): Array<VinciOmtLine?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Line whose gaiaCustomerId is ottId but whose label uses login instead. Both are required
     * strings, while pseudo and npvr have defaults.
     */
    @Serializable
    @SerialName("ott_line")
    data class VinciOttLine constructor(
        @SerialName("ott_id") val ottId: String,
        override val operator: String,
        override val status: String,
        override val tv: Boolean,
        override val pseudo: String? = null,
        val login: String,
        override val npvr: Boolean = false,
    ) : VinciLine() {

        /**
         * Returns the corresponding customer id used to identify this customer within Gaia backend.
         */
        override val gaiaCustomerId: String
            get() = ottId

        override fun describeContents(): Int = 0

        /**
         * Joins the localized "ott" string and login with a single space, rather than using a
         * formatted template.
         */
        override fun getUiLabel(context: Context): String {
            return context.getString(authent.resource.R.string.ott) + " " + login
        }

        /**
         * login sits between pseudo and npvr in the parcel layout.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(ottId)
            dest.writeString(operator)
            dest.writeString(status)
            dest.writeInt(if (tv) 1 else 0)
            dest.writeString(pseudo)
            dest.writeString(login)
            dest.writeInt(if (npvr) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<VinciOttLine> =
                object : Parcelable.Creator<VinciOttLine> {
                    // Reads in write order; login is non-null in the constructor, so it also goes
                    // through !!.
                    override fun createFromParcel(source: Parcel): VinciOttLine {
                        val ottId = source.readString()
                        val operator = source.readString()
                        val status = source.readString()
                        val tv = source.readInt() != 0
                        val pseudo = source.readString()
                        val login = source.readString()
                        val npvr = source.readInt() != 0

                        return VinciOttLine(
                            ottId = ottId!!,
                            operator = operator!!,
                            status = status!!,
                            tv = tv,
                            pseudo = pseudo,
                            login = login!!,
                            npvr = npvr
                        )
                    }

                    override fun newArray(size: Int): Array<VinciOttLine?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Same shape as the ott line, with rmcId as gaiaCustomerId and login shown in the label.
     */
    @Serializable
    @SerialName("rmc_line")
    data class VinciRmcLine constructor(
        @SerialName("rmc_id") val rmcId: String,
        override val operator: String,
        override val status: String,
        override val tv: Boolean,
        override val pseudo: String? = null,
        val login: String,
        override val npvr: Boolean = false,
    ) : VinciLine() {

        /**
         * Returns the corresponding customer id used to identify this customer within Gaia backend.
         */
        override val gaiaCustomerId: String
            get() = rmcId

        override fun describeContents(): Int = 0

        /**
         * Joins the localized "rmc" string and login with a single space.
         */
        override fun getUiLabel(context: Context): String {
            return context.getString(authent.resource.R.string.rmc) + " " + login
        }

        /**
         * Same seven-step order as the ott line, with rmcId first.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(rmcId)
            dest.writeString(operator)
            dest.writeString(status)
            dest.writeInt(if (tv) 1 else 0)
            dest.writeString(pseudo)
            dest.writeString(login)
            dest.writeInt(if (npvr) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<VinciRmcLine> =
                object : Parcelable.Creator<VinciRmcLine> {
                    // Mirrors the write order; !! requires non-null rmcId, operator, status and
                    // login.
                    override fun createFromParcel(source: Parcel): VinciRmcLine {
                        val rmcId = source.readString()
                        val operator = source.readString()
                        val status = source.readString()
                        val tv = source.readInt() != 0
                        val pseudo = source.readString()
                        val login = source.readString()
                        val npvr = source.readInt() != 0

                        return VinciRmcLine(
                            rmcId = rmcId!!,
                            operator = operator!!,
                            status = status!!,
                            tv = tv,
                            pseudo = pseudo,
                            login = login!!,
                            npvr = npvr
                        )
                    }

                    override fun newArray(size: Int): Array<VinciRmcLine?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}

/**
 * Encodes a nullable Long behind an int presence flag. The mobile, 5G box and landline parcels use
 * it, and readActivationDate undoes it. For example, null writes [0] and 5L writes [1, 5L].
 */
private fun Parcel.writeActivationDate(value: Long?) {
    if (value == null) {
        writeInt(0)
        return
    }

    writeInt(1)
    writeLong(value)
}

/**
 * A non-zero flag means a long follows, while a zero flag consumes nothing more, which keeps later
 * reads aligned.
 */
private fun Parcel.readActivationDate(): Long? {
    return if (readInt() != 0) {
        readLong()
    } else {
        null
    }
}

/**
 * Reads the flag-prefixed form written by VinciLandLine's private writeInt(Int?), returning null
 * when the flag is zero without reading a value slot.
 */
private fun Parcel.readIntFromNullable(): Int? {
    return if (readInt() != 0) {
        readInt()
    } else {
        null
    }
}
