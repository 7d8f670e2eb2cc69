/*
 * Presents several versioned key-value stores as one VersionedPreferences: every write goes to a
 * single writer, and values are moved forward when they are read. Writes go to the first entry of
 * migrations. Reads first ask resolveAction which reader currently holds the key, checking readers
 * from the highest store version down. If a writer with a higher version than that reader exists,
 * the getter copies the value into the writer and deletes it from the old reader before returning
 * it; otherwise it reads in place, and a key no reader holds yields the caller's default. Bulk
 * removal, flag and key-listing calls fan out to every reader.
 */
package com.dalrera.android.services.common.security.v3

import android.content.Context
import androidx.annotation.RestrictTo
import com.dalrera.android.services.common.api.repository.PreferenceWriter
import com.dalrera.android.services.common.api.repository.VersionedPreferences
import com.dalrera.android.services.common.security.v3.delegate.GenericKeyValueStoreReaderImpl
import com.dalrera.android.services.common.security.v3.delegate.GenericKeyValueStoreWriterImpl
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import prefs.store.KeyValueCipherDelegate
import prefs.store.KeyValueStoreReaderImpl

/**
 * The class may be used across the library group, while the constructor is restricted to this
 * library, so instances are built only inside it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class KeyValueStoreImpl @RestrictTo(RestrictTo.Scope.LIBRARY) constructor(context: Context) :
    VersionedPreferences {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(KeyValueStoreImpl::class.java)
    }

    /**
     * Readers used for lookups, removals and key listings; when init sorts them, they are ordered
     * highest store version first, which is the order resolveAction relies on.
     */
    private val delegates: MutableList<GenericKeyValueStoreReaderImpl> = mutableListOf()
    /**
     * Writers that receive both new values and migrated ones; getMigrationStore takes the first
     * entry.
     */
    private val migrations: MutableList<GenericKeyValueStoreWriterImpl> = mutableListOf()

    /**
     * Builds two separate KeyValueStoreReaderImpl instances; only the second is also wrapped in a
     * KeyValueCipherDelegate and registered as a writer, so delegates ends with two entries and
     * migrations with one.
     */
    init {
        delegates.add(KeyValueStoreReaderImpl(context))
        KeyValueStoreReaderImpl(context).also {
            delegates.add(it)
            migrations.add(KeyValueCipherDelegate(it))
        }

        if (delegates.size > 1) {
            // Sorting once here lets resolveAction stop at the first reader that holds a key and
            // still pick the copy from the highest store version.
            delegates.sortWith(DelegatePriorityComparator())
        }

        if (migrations.size > 1) {
            // With the single writer added above, this branch is skipped; if there were more
            // writers, the newest would come first and receive every put.
            migrations.sortWith(MigrationPriorityComparator())
        }
    }

    /**
     * Readers are scanned in priority order, and the first whose key map for group, filtered by
     * checkFlag, has a non-null entry for key wins. For example, with readers at codes 3 and 2 and
     * a writer at 3, a key held only by the code-2 reader gives MigrationAction to that writer. A
     * key in the code-3 reader gives GetValueAction, because no writer is newer.
     */
    private fun resolveAction(group: String, checkFlag: Boolean, key: String): Action {
        delegates.forEach { delegate ->
            if (delegate.getKeyMap(group, checkFlag)[key] != null) {
                // first writer whose store version is newer than the delegate holding the value
                val targetVersion = migrations.firstOrNull { it.getStoreVersion().code > delegate.getStoreVersion().code }
                // Returning from inside forEach ends the scan, so lower readers are not examined
                // once one holds the key; when migrations is sorted newest first, the chosen
                // target is the newest writer.
                return if (targetVersion != null) {
                    Action.MigrationAction(delegate, targetVersion)
                } else {
                    Action.GetValueAction(delegate)
                }
            }
        }
        // Reached only when no reader has a non-null entry for key, including when delegates is
        // empty.
        return Action.NotFoundAction
    }

    /**
     * This is the target of every put; first() throws NoSuchElementException on an empty list, and
     * init always adds one writer.
     */
    private fun getMigrationStore(): PreferenceWriter {
        return migrations.first()
    }

    //#### PUT RELATED ####

    override fun putLong2(group: String, key: String, value: Long) {
        // Puts go through the writer only; they call neither resolveAction nor any reader here.
        val migrationStore = getMigrationStore()
        migrationStore.putLong2(group, key, value)
    }

    override fun putLongValue(group: String, key: String, value: Long) {
        val migrationStore = getMigrationStore()
        migrationStore.putLongValue(group, key, value)
    }

    override fun putNullableString(group: String, key: String, value: String?) {
        // A null value never reaches the writer; it becomes clearValues on every reader, the same
        // removal getString uses after migrating a string.
        if (value == null) {
            clearValues(group, key)
        } else {
            val migrationStore = getMigrationStore()
            migrationStore.putNullableString(group, key, value)
        }
    }

    override fun putStringIfAbsent(group: String, key: String, value: String?) {
        // Null becomes removeValues across all readers, matching the removal that getStringSecure
        // and getStringOrEmpty pair with putStringIfAbsent.
        if (value == null) {
            removeValues(group, key)
        } else {
            val migrationStore = getMigrationStore()
            migrationStore.putStringIfAbsent(group, key, value)
        }
    }

    override fun putSecureString(group: String, key: String, value: String?) {
        // Null clears the key from every reader through clearValues instead of being passed to the
        // writer.
        if (value == null) {
            clearValues(group, key)
        } else {
            val migrationStore = getMigrationStore()
            migrationStore.putSecureString(group, key, value)
        }
    }

    override fun putStringValue(group: String, key: String, value: String?) {
        // Null maps to removeSet on all readers, the same removal getStringWithDefault performs
        // after moving a value with putStringValue.
        if (value == null) {
            removeSet(group, key)
        } else {
            val migrationStore = getMigrationStore()
            migrationStore.putStringValue(group, key, value)
        }
    }

    override fun putInt2(group: String, key: String, value: Int) {
        val migrationStore = getMigrationStore()
        migrationStore.putInt2(group, key, value)
    }

    override fun putIntValue(group: String, key: String, value: Int) {
        val migrationStore = getMigrationStore()
        migrationStore.putIntValue(group, key, value)
    }

    override fun putBoolean2(group: String, key: String, value: Boolean) {
        val migrationStore = getMigrationStore()
        migrationStore.putBoolean2(group, key, value)
    }

    override fun putFlag(group: String, key: String, value: Boolean) {
        val migrationStore = getMigrationStore()
        migrationStore.putFlag(group, key, value)
    }

    override fun putBytes(group: String, key: String, value: ByteArray?) {
        // Null bytes remove the key from every reader via removeValues, as getBytesWithDefault
        // does after migrating.
        if (value == null) {
            removeValues(group, key)
        } else {
            val migrationStore = getMigrationStore()
            migrationStore.putBytes(group, key, value)
        }
    }

    override fun putFloat2(group: String, key: String, value: Float) {
        val migrationStore = getMigrationStore()
        migrationStore.putFloat2(group, key, value)
    }

    override fun putFloatValue(group: String, key: String, value: Float) {
        val migrationStore = getMigrationStore()
        migrationStore.putFloatValue(group, key, value)
    }


    //#### GET RELATED ####

    override fun getStringSecure(group: String, key: String): String? {
        // Looks up with checkFlag true. On migration, the value read from the old reader is
        // written with putStringIfAbsent before removeValues deletes it from that reader alone, so
        // the newer store receives it before the old copy goes; the caller gets the value that was
        // read.
        return when (val action = resolveAction(group, true, key)) {
            is Action.MigrationAction -> {
                action.from.getStringSecure(group, key).also {
                    action.to.putStringIfAbsent(group, key, it)
                    action.from.removeValues(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getStringSecure(group, key)
            }
            is Action.NotFoundAction -> {
                null
            }
        }
    }

    override fun getString(group: String, key: String): String? {
        return when (val action = resolveAction(group, false, key)) {
            is Action.MigrationAction -> {
                // Because of the safe call, a null read neither writes nor clears: the entry stays
                // in the old reader and null is returned, while a non-null string moves via
                // putNullableString and clearValues.
                action.from.getString(group, key)?.also {
                    action.to.putNullableString(group, key, it)
                    action.from.clearValues(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getString(group, key)
            }
            is Action.NotFoundAction -> {
                null
            }
        }
    }

    override fun getStringWithDefault(group: String, key: String, defaultValue: String?): String? {
        return when (val action = resolveAction(group, true, key)) {
            is Action.MigrationAction -> {
                // Unlike getString, this migrates even when the reader returns defaultValue; that
                // value, possibly null, is handed to putStringValue before removeSet runs on the
                // old reader.
                action.from.getStringWithDefault(group, key, defaultValue).also {
                    action.to.putStringValue(group, key, it)
                    action.from.removeSet(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getStringWithDefault(group, key, defaultValue)
            }
            is Action.NotFoundAction -> {
                defaultValue
            }
        }
    }

    override fun getLongWithDefault(group: String, key: String, defaultValue: Long): Long {
        return when (val action = resolveAction(group, true, key)) {
            is Action.MigrationAction -> {
                // Migrates with putLongValue, then runs removeValues on the old reader; the
                // returned Long is the one read, even when it is defaultValue.
                action.from.getLongWithDefault(
                    group,
                    key,
                    defaultValue
                ).also {
                    action.to.putLongValue(group, key, it)
                    action.from.removeValues(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getLongWithDefault(
                    group,
                    key,
                    defaultValue
                )
            }
            is Action.NotFoundAction -> {
                defaultValue
            }
        }
    }

    override fun getLongOrDefault(group: String, key: String, defaultValue: Long): Long {
        // Looks up with checkFlag false; migration pairs putLong2 with clearValues instead of
        // removeValues.
        return when (val action = resolveAction(group, false, key)) {
            is Action.MigrationAction -> {
                action.from.getLongOrDefault(
                    group,
                    key,
                    defaultValue
                ).also {
                    action.to.putLong2(group, key, it)
                    action.from.clearValues(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getLongOrDefault(
                    group,
                    key,
                    defaultValue
                )
            }
            is Action.NotFoundAction -> {
                defaultValue
            }
        }
    }

    override fun getIntWithDefault(group: String, key: String, defaultValue: Int): Int {
        // Looks up with checkFlag true; a migrated Int is written with putInt2 and removed from
        // the old reader with removeValues.
        return when (val action = resolveAction(group, true, key)) {
            is Action.MigrationAction -> {
                action.from.getIntWithDefault(group, key, defaultValue).also {
                    action.to.putInt2(group, key, it)
                    action.from.removeValues(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getIntWithDefault(group, key, defaultValue)
            }
            is Action.NotFoundAction -> {
                defaultValue
            }
        }
    }

    override fun getFloatOrDefault(group: String, key: String, defaultValue: Float): Float {
        // Looks up with checkFlag false; migrates through putFloat2 and clearValues.
        return when (val action = resolveAction(group, false, key)) {
            is Action.MigrationAction -> {
                action.from.getFloatOrDefault(group, key, defaultValue).also {
                    action.to.putFloat2(group, key, it)
                    action.from.clearValues(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getFloatOrDefault(
                    group,
                    key,
                    defaultValue
                )
            }
            is Action.NotFoundAction -> {
                defaultValue
            }
        }
    }

    override fun getIntOrDefault(group: String, key: String, defaultValue: Int): Int {
        // Looks up with checkFlag false; migrates through putIntValue and clearValues.
        return when (val action = resolveAction(group, false, key)) {
            is Action.MigrationAction -> {
                action.from.getIntOrDefault(group, key, defaultValue).also {
                    action.to.putIntValue(group, key, it)
                    action.from.clearValues(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getIntOrDefault(group, key, defaultValue)
            }
            is Action.NotFoundAction -> {
                defaultValue
            }
        }
    }

    override fun getBooleanWithDefault(group: String, key: String, defaultValue: Boolean): Boolean {
        // Looks up with checkFlag false; a migrated Boolean goes through putFlag, then clearValues
        // on the old reader.
        return when (val action = resolveAction(group, false, key)) {
            is Action.MigrationAction -> {
                action.from.getBooleanWithDefault(group, key, defaultValue).also {
                    action.to.putFlag(group, key, it)
                    action.from.clearValues(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getBooleanWithDefault(group, key, defaultValue)
            }
            is Action.NotFoundAction -> {
                defaultValue
            }
        }
    }

    override fun getBooleanOrDefault(group: String, key: String, defaultValue: Boolean): Boolean {
        // Looks up with checkFlag true; migrates with putBoolean2 and removeValues.
        return when (val action = resolveAction(group, true, key)) {
            is Action.MigrationAction -> {
                action.from.getBooleanOrDefault(group, key, defaultValue).also {
                    action.to.putBoolean2(group, key, it)
                    action.from.removeValues(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getBooleanOrDefault(group, key, defaultValue)
            }
            is Action.NotFoundAction -> {
                defaultValue
            }
        }
    }

    override fun getBytesWithDefault(
        group: String,
        key: String,
        defaultValue: ByteArray?
    ): ByteArray? {
        // Looks up with checkFlag true; the array returned by the old reader, or defaultValue, is
        // passed to putBytes before removeValues deletes the old entry.
        return when (val action = resolveAction(group, true, key)) {
            is Action.MigrationAction -> {
                action.from.getBytesWithDefault(group, key, defaultValue).also {
                    action.to.putBytes(group, key, it)
                    action.from.removeValues(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getBytesWithDefault(group, key, defaultValue)
            }
            is Action.NotFoundAction -> {
                defaultValue
            }
        }
    }

    override fun getStringOrEmpty(group: String, key: String, default: String?): String? {
        // Looks up with checkFlag true; like getStringSecure, it migrates with putStringIfAbsent
        // and removeValues, but it hands default to the reader and returns it when no reader holds
        // the key.
        return when (val action = resolveAction(group, true, key)) {
            is Action.MigrationAction -> {
                action.from.getStringOrEmpty(group, key, default).also {
                    action.to.putStringIfAbsent(group, key, it)
                    action.from.removeValues(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getStringOrEmpty(group, key, default)
            }
            is Action.NotFoundAction -> {
                default
            }
        }
    }

    override fun getFloatWithDefault(group: String, key: String, defaultValue: Float): Float {
        // Looks up with checkFlag true; migrates with putFloatValue and removeValues.
        return when (val action = resolveAction(group, true, key)) {
            is Action.MigrationAction -> {
                action.from.getFloatWithDefault(group, key, defaultValue).also {
                    action.to.putFloatValue(group, key, it)
                    action.from.removeValues(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getFloatWithDefault(
                    group,
                    key,
                    defaultValue
                )
            }
            is Action.NotFoundAction -> {
                defaultValue
            }
        }
    }

    override fun getStringOrNull(group: String, key: String, default: String?): String? {
        return when (val action = resolveAction(group, false, key)) {
            is Action.MigrationAction -> {
                // As in getString, only a non-null result is migrated; a null from the old reader
                // leaves its entry in place and returns null.
                action.from.getStringOrNull(group, key, default)?.also {
                    action.to.putNullableString(group, key, it)
                    action.from.clearValues(group, key)
                }
            }
            is Action.GetValueAction -> {
                action.from.getStringOrNull(group, key, default)
            }
            is Action.NotFoundAction -> {
                // No reader holds the key, so default is returned exactly as given, and it may
                // itself be null.
                default
            }
        }
    }

    /**
     * This and the calls below run over delegates only, in their stored order, and never iterate
     * migrations.
     */
    override fun clearKeys(vararg group: String) {
        delegates.forEach {
            it.clearKeys(*group)
        }
    }

    override fun setFlag(group: String, flag: Boolean) {
        delegates.forEach {
            it.setFlag(group, flag)
        }
    }

    override fun setBoolean(group: String, keep: Boolean) {
        delegates.forEach {
            it.setBoolean(group, keep)
        }
    }

    override fun deleteStrings(group: String, vararg keys: String) {
        delegates.forEach {
            it.deleteStrings(group, *keys)
        }
    }

    /**
     * The null branches of putStringIfAbsent and putBytes also reach this, so those puts affect
     * every reader.
     */
    override fun removeValues(group: String, vararg keys: String) {
        delegates.forEach {
            it.removeValues(group, *keys)
        }
    }

    override fun removeStringValues(group: String, vararg keys: String) {
        delegates.forEach {
            it.removeStringValues(group, *keys)
        }
    }

    /**
     * Reached from putStringValue when its value is null.
     */
    override fun removeSet(group: String, vararg keys: String) {
        delegates.forEach {
            it.removeSet(group, *keys)
        }
    }

    override fun setAllEnabled(enabled: Boolean) {
        delegates.forEach {
            it.setAllEnabled(enabled)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        delegates.forEach {
            it.setEnabled(enabled)
        }
    }

    override fun deleteValues(group: String, vararg keys: String) {
        delegates.forEach {
            it.deleteValues(group, *keys)
        }
    }

    /**
     * Also serves the null branches of putNullableString and putSecureString.
     */
    override fun clearValues(group: String, vararg keys: String) {
        delegates.forEach {
            it.clearValues(group, *keys)
        }
    }

    /**
     * Returns a new set holding the union of every reader's keys; a key stored in several readers
     * appears once, and the set is empty when no reader has keys.
     */
    override fun getKeys(group: String): MutableSet<String> {
        return mutableSetOf<String>().also {
            delegates.forEach { keyValueStoreReader ->
                it.addAll(
                    keyValueStoreReader.getKeys(
                        group
                    )
                )
            }
        }
    }

    /**
     * A constant: this aggregate reports V3 whatever the versions of its readers.
     */
    override fun getVersion(): VersionedPreferences.ApiVersion = VersionedPreferences.ApiVersion.V3

    /**
     * Builds the same kind of union as getKeys, from each reader's getStringSet for the group.
     */
    override fun getStringSet(group: String): MutableSet<String> {
        return mutableSetOf<String>().also {
            delegates.forEach { keyValueStoreReader ->
                it.addAll(
                    keyValueStoreReader.getStringSet(
                        group
                    )
                )
            }
        }
    }

    /**
     * Returns Any's default class-name-and-hash text, which includes none of the stored values.
     */
    override fun toString(): String {
        return super.toString()
    }

    /**
     * Orders by store version code, descending. Comparing codes 2 and 3 gives 3.compareTo(2) = 1,
     * so the code-3 reader sorts first.
     */
    private class DelegatePriorityComparator : Comparator<GenericKeyValueStoreReaderImpl> {
        override fun compare(o1: GenericKeyValueStoreReaderImpl, o2: GenericKeyValueStoreReaderImpl): Int {
            return o2.getStoreVersion().code.compareTo(o1.getStoreVersion().code)
        }
    }

    /**
     * Applies the same descending order to writers, which makes the newest writer the result of
     * first() and the first candidate in resolveAction.
     */
    private class MigrationPriorityComparator : Comparator<GenericKeyValueStoreWriterImpl> {
        override fun compare(o1: GenericKeyValueStoreWriterImpl, o2: GenericKeyValueStoreWriterImpl): Int {
            return o2.getStoreVersion().code.compareTo(o1.getStoreVersion().code)
        }
    }

    /**
     * Outcome of resolveAction. The getters use when as an expression covering all three cases, so
     * adding a subclass stops them compiling until they handle it.
     */
    private sealed class Action {
        data object NotFoundAction : Action()
        /**
         * The reader holding the key has no newer writer, so the value is read in place.
         */
        data class GetValueAction(val from: GenericKeyValueStoreReaderImpl) : Action()

        /**
         * from holds the value; to is a writer with a higher version code that receives it before
         * it is removed from from.
         */
        data class MigrationAction(
            val from: GenericKeyValueStoreReaderImpl,
            val to: GenericKeyValueStoreWriterImpl
        ) : Action()
    }
}
