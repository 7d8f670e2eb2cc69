package com.dalrera.android.services.account.api.data

import android.os.Parcel
import android.os.Parcelable
import com.dalrera.android.services.common.helper.StringHelper
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Base User Profile model, contains only essential properties
 * to be implemented in extended type.
 *
 * Base User model in the service provider must extend this model
 */
public open class BaseUserProfile : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseUserProfile> {
            override fun createFromParcel(source: Parcel): BaseUserProfile = BaseUserProfile(source)
            override fun newArray(size: Int): Array<BaseUserProfile?> = arrayOfNulls(size)
        }

        /**
         * Access the basic profile builder for configuring
         * and creating the profile object
         */
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    /**
     * User's last name
     */
    var lastName: String? = null
        private set

    /**
     * User's first (given) name
     */
    var firstName: String? = null
        private set

    /**
     * User's civility
     */
    var civility: String? = null
        private set

    /**
     * The list of logins used by the user for diffrent access (ex: phone, tv, web ...)
     */
    var loginList: MutableList<String> = ArrayList()

    /**
     * The developer exposed map that permits to expose any field that the
     * base profile model does not offer
     */
    protected val extras: MutableMap<String, String> = HashMap()

    /**
     * The list of developer specific fields that can be nested as part of the user profile.
     */
    val userEntries: MutableList<BaseUserEntry> = ArrayList()

    /**
     * Empty profile; the Builder fills one of these and copies it on build.
     */
    public constructor() {}

    /**
     * @param baseUserProfile the profile whose values are copied
     */
    protected constructor(baseUserProfile: BaseUserProfile) {
        // New lists and map receive the source's items, so later changes to the source containers
        // do not show here; the user entries themselves are shared, not copied.
        this.civility = baseUserProfile.civility
        this.lastName = baseUserProfile.lastName
        this.firstName = baseUserProfile.firstName
        this.loginList.addAll(baseUserProfile.loginList)
        this.extras.putAll(baseUserProfile.extras)
        this.userEntries.addAll(baseUserProfile.userEntries)
    }

    protected constructor(parcel: Parcel) {
        // Read order must mirror writeToParcel: three names, logins, extras count and pairs, then
        // user entries.
        this.lastName = parcel.readString()
        this.firstName = parcel.readString()
        this.civility = parcel.readString()
        // Replaces the default list; a null list comes back empty.
        this.loginList = parcel.createStringArrayList() ?: ArrayList()
        val mapSize = parcel.readInt()
        for (i in 0..(mapSize - 1)) {
            val key = parcel.readString()
            val value = parcel.readString()
            // A null key is skipped and a null value becomes an empty string.
            key?.let { this.extras.put(it, StringHelper.emptyIfNull(value)) }
        }
        // BaseUserEntry's class loader lets readList find its CREATOR.
        parcel.readList(this.userEntries, BaseUserEntry::class.java.classLoader)
    }

    /**
     * Verify the presence of an extra value at a specific key
     *
     * @param key The key in the [extras] map
     *
     * @return true if the key has a value, false otherwise
     */
    public fun hasExtra(key: String): Boolean {
        // putExtra removes a key when given null, so a present key always has a non-null value.
        return extras.containsKey(key)
    }

    /**
     * Fetch an extra value at a specific key if present
     *
     * @param key The key in the [extras] map
     *
     * @return null | the extra value
     */
    private fun getExtra(key: String): String? {
        return extras[key]
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.lastName)
        dest.writeString(this.firstName)
        dest.writeString(this.civility)
        dest.writeStringList(this.loginList)
        // Count first, then key and value for each entry, as the Parcel constructor expects.
        dest.writeInt(this.extras.size)
        this.extras.entries.forEach { entry ->
            val key: String = entry.key
            val value: String = entry.value
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeList(this.userEntries)
    }

    /**
     * Base Profile builder class that permits to build and customize the
     * user profile
     */
    public class Builder {

        /**
         * Every setter changes this one profile; build returns a copy, so the builder can be
         * reused.
         */
        private val profile = BaseUserProfile()

        /**
         * Set the user's firstname
         *
         * @param firstName firstname
         */
        public fun setFirstName(firstName: String?): Builder {
            profile.firstName = firstName
            return this
        }

        /**
         * Set the user's last name
         *
         * @param lastName lastname
         */
        public fun setLastName(lastName: String?): Builder {
            profile.lastName = lastName
            return this
        }

        /**
         * Set the user's civility
         *
         * @param civility civility
         */
        public fun setCivility(civility: String?): Builder {
            profile.civility = civility
            return this
        }

        /**
         * Set the user's login list.
         * update will reset previous value and only hold the provided value
         *
         * @param loginList The list of logins of all services
         */
        public fun setLoginList(loginList: MutableList<String>?): Builder {
            // Clears first, so passing null leaves the login list empty.
            this.profile.loginList.clear()
            loginList?.let { this.profile.loginList.addAll(it) }
            return this
        }

        /**
         * Add a login to the list associated to the current user
         *
         * @param login The user's alternative login id to be added
         */
        public fun addLogin(login: String): Builder {
            this.profile.loginList.add(login)
            return this
        }

        /**
         * Sets an extra in the profile
         *
         * @param key the extra key
         * @value (Nullable)the extra value associated to the key, will attempt to delete any data associated to key when null
         */
        public fun putExtra(key: String, value: String?): Builder {
            // Keeps the map free of null values: null removes the key instead.
            if (value != null) {
                this.profile.extras.put(key, value)
            } else {
                this.profile.extras.remove(key)
            }
            return this
        }

        /**
         * Add a developer specific profile field
         *
         * @param userEntry the user entry to be added
         */
        @Suppress("RedundantVisibilityModifier")
        @JvmOverloads
        public fun addUserEntry(userEntry: BaseUserEntry): Builder {
            this.profile.userEntries.add(userEntry)
            return this
        }

        /**
         * Builds the profile containing all values set. any subsequent changes made to the builder won't take
         * effect in the profile.
         *
         * @return the profile model
         */
        public fun build(): BaseUserProfile {
            // A new profile each time, so later builder calls leave earlier results unchanged.
            return BaseUserProfile(this.profile)
        }
    }

}
