package com.dalrera.android.services.account.api.data

import android.os.Parcel
import android.os.Parcelable
import com.dalrera.android.services.common.helper.StringHelper
import kotlin.jvm.JvmField

/**
 * Base Account model, contains only essential properties
 * to be implemented in extended type.
 *
 * Base account models in the service provider must extend this model
 *
 * @param login the login associated to the account
 * @param accountType the account type that identifies the associated account provider
 */
public open class BaseAccount : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseAccount> {
            override fun createFromParcel(source: Parcel): BaseAccount = BaseAccount(source)
            override fun newArray(size: Int): Array<BaseAccount?> = arrayOfNulls(size)
        }
    }

    /**
     * Login associated to the user's account, in execution of a method
     * in the account 's service provider
     */
    @JvmField val login: String

    /**
     * Account type that identifies the provider used to store
     * the usser's account.
     */
    val accountType: String

    /**
     * @param login the user's service provider account to be used
     * @param accountType the user's service provider account type
     */
    public constructor(login: String, accountType: String) {
        // Only this constructor checks the login; the Parcel constructor below does not repeat the
        // check.
        if (StringHelper.isEmpty(login)) {
            throw IllegalArgumentException("the login must not be empty: $login")
        }
        this.login = login
        this.accountType = accountType
    }

    public constructor(parcel: Parcel) {
        // Fields are read in the order writeToParcel writes them; a null string is stored as
        // empty.
        this.login = StringHelper.emptyIfNull(parcel.readString())
        this.accountType = StringHelper.emptyIfNull(parcel.readString())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BaseAccount) return false
        // Accounts are equal when login and account type both match, whatever subclass each one
        // is.
        return login == other.login && accountType == other.accountType
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal accounts hash alike; e.g. hashes 2 and 5
        // give 2*31+5 = 67.
        return (login.hashCode() * 31) + accountType.hashCode()
    }

    open override fun toString(): String {
        // Always empty, so printing an account shows neither the login nor the type.
        return ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(login)
        dest.writeString(accountType)
    }

}
