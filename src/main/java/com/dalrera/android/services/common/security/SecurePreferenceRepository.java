/*
 * Implements the versioned key-value interface on top of SharedPreferences, using two files per
 * group: a plain file and a ".persistent" file, chosen by prefsName. Every entry name is encrypted
 * with the numeric seed supplier and every value with the hex seed supplier through the crypto
 * helper. Reads re-encrypt the name to find the entry, then decrypt the value. Public methods
 * differ mainly in which file they use and in whether they write with apply, which is
 * asynchronous, or commit, which is synchronous. groupNames, filled by clearKeys, is the list that
 * the bulk clear methods walk. Device-bound strings keep a companion "<key>_dId" entry holding the
 * device id.
 */
package com.dalrera.android.services.common.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.dalrera.android.services.common.api.repository.VersionedPreferences;

/**
 * Secure key-value store implementation using SharedPreferences storage and AES encryption.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class SecurePreferenceRepository implements VersionedPreferences {

    // region Constants

    private static final String DEFAULT_PREFS_NAME = "com.welvelia.android.prefs";
    private static final String PREFS_PREFIX = "com.dalrera.android.";
    private static final String PERSISTENT_SUFFIX = ".persistent";
    private static final Logger LOG = LoggerFactory.getLogger(SecurePreferenceRepository.class);
    // endregion

    // region Attributes

    private final Context appContext;
    /**
     * Groups registered through clearKeys. Only these groups are cleared by setEnabled and
     * setAllEnabled, and the list starts empty.
     */
    private final List<String> groupNames = new ArrayList<>();

    // endregion

    // region Constructors
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public SecurePreferenceRepository(@NonNull Context context) {
        // Holding the application context keeps this long-lived object from retaining a
        // shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
    }
    // endregion

    // region Methods prefName

    private String prefsName(@NonNull String group, boolean persistent) {
        // An empty group selects the default file. Otherwise group "x" maps to
        // "com.dalrera.android.x", or to "com.dalrera.android.x.persistent" when persistent.
        String base = TextUtils.isEmpty(group) ? DEFAULT_PREFS_NAME : (PREFS_PREFIX + group);
        if (persistent) {
            return base + PERSISTENT_SUFFIX;
        } else {
            return base;
        }
    }
    // endregion

    // region Encryption and Decryption facilitator method

    @Nullable
    private static String decryptString(@NonNull DalreraCrypto.SeedGenerator seedGenerator, @Nullable String encrypted) {
        if (encrypted == null) {
            return null;
        }

        // Empty ciphertext decrypts to "", which mirrors encryptString. Any decryption exception
        // becomes null.
        if (encrypted.length() > 0) {
            try {
                return DalreraCrypto.INSTANCE.decryptString(seedGenerator, encrypted);
            } catch (Exception e) {
                return null;
            }
        }

        return "";
    }

    @Nullable
    private static byte[] decryptBytes(@NonNull DalreraCrypto.SeedGenerator seedGenerator, @Nullable String encrypted) {
        if (encrypted == null) {
            return null;
        }

        if (encrypted.length() > 0) {
            try {
                return DalreraCrypto.decryptBytesWithGenerator(seedGenerator, encrypted);
            } catch (Exception e) {
                return null;
            }
        }

        // Unlike strings, empty ciphertext yields null, so an empty byte array cannot round-trip.
        return null;
    }

    @Nullable
    @VisibleForTesting
    public static String encryptString(@NonNull DalreraCrypto.SeedGenerator seedGenerator, @Nullable String clear) {
        if (clear == null) {
            return null;
        }

        // Entry names also pass through here. If encryption throws, null is returned for the name
        // as well as for a value.
        if (clear.length() > 0) {
            try {
                return DalreraCrypto.INSTANCE.encryptString(seedGenerator, clear.getBytes());
            } catch (Exception e) {
                return null;
            }
        }

        return "";
    }

    @Nullable
    private static String encryptBytesToString(@NonNull DalreraCrypto.SeedGenerator seedGenerator, @Nullable byte[] clear) {
        if (clear == null) {
            return null;
        }

        if (clear.length > 0) {
            try {
                return DalreraCrypto.INSTANCE.encryptString(seedGenerator, clear);
            } catch (Exception e) {
                return null;
            }
        }

        // An empty byte array encrypts to null. When it is stored, that null removes the entry.
        return null;
    }

    @SuppressLint("CommitPrefEdits")
    private static void putEncryptedString(@NonNull Context appContext, @NonNull String prefName, @NonNull String key, @Nullable String value) {
        final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Passing a null value to putString removes the entry, so storing null (or a value that
        // failed to encrypt) deletes the key. apply queues the disk write asynchronously.
        editor.putString(encryptString(KeyGenerator.numericKeySupplier(), key), encryptString(KeyGenerator.hexKeySupplier(), value));
        editor.apply();
    }

    @SuppressLint("CommitPrefEdits")
    @WorkerThread
    private static void commitEncryptedString(@NonNull Context appContext, @NonNull String prefName, @NonNull String key, @Nullable String value) {
        final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(encryptString(KeyGenerator.numericKeySupplier(), key), encryptString(KeyGenerator.hexKeySupplier(), value));
        // commit blocks until the write finishes, which is why this path is marked for worker
        // threads.
        editor.commit();
    }

    @SuppressLint("CommitPrefEdits")
    private static void putEncryptedBytes(@NonNull Context appContext, @NonNull String prefName, @NonNull String key, @Nullable byte[] value) {
        final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(encryptString(KeyGenerator.numericKeySupplier(), key), encryptBytesToString(KeyGenerator.hexKeySupplier(), value));
        editor.apply();
    }

    @Nullable
    private static String getDecryptedString(@NonNull Context appContext, @NonNull String prefName, @NonNull String key, @Nullable String defValue) {
        final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        final String encValue = prefs.getString(encryptString(KeyGenerator.numericKeySupplier(), key), null);
        // A missing entry returns defValue unchanged. A present entry that fails to decrypt
        // returns null, not the default.
        if (encValue == null) {
            return defValue;
        }
        return decryptString(KeyGenerator.hexKeySupplier(), encValue);
    }

    @Nullable
    private static byte[] getDecryptedBytes(@NonNull Context appContext, @NonNull String prefName, @NonNull String key, @Nullable byte[] defValue) {
        final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        final String encValue = prefs.getString(encryptString(KeyGenerator.numericKeySupplier(), key), null);
        if (encValue == null) {
            return defValue;
        }
        // Missing entries give defValue, while an empty or undecryptable entry gives null.
        return decryptBytes(KeyGenerator.hexKeySupplier(), encValue);
    }

    @SuppressLint("CommitPrefEdits")
    private static void removeEncryptedKeys(@NonNull Context appContext, @NonNull String prefName, @NonNull String... keys) {
        final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            // Names must be encrypted the same way as when they were written, or the remove
            // matches no stored entry.
            editor.remove(encryptString(KeyGenerator.numericKeySupplier(), key));
        }
        editor.apply();
    }

    @SuppressLint("CommitPrefEdits")
    private static void clearPreferences(@NonNull Context appContext, @NonNull String prefName) {
        final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    @SuppressLint("ApplySharedPref")
    private static void commitClearPreferences(@NonNull Context appContext, final String prefName) {
        final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    private static void commitRemoveKeys(@NonNull Context appContext, final String prefName, @NonNull String... keys) {
        final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(encryptString(KeyGenerator.numericKeySupplier(), key));
        }
        editor.commit();
    }

    @NonNull
    private static Set<String> readAllKeys(@NonNull Context appContext, @NonNull String prefName) {
        final Set<String> keys = new HashSet<>();
        final SharedPreferences prefs = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        if (prefs != null) {
            Map<String, ?> all = prefs.getAll();
            if (all != null) {
                for (String key : all.keySet()) {
                    // Stored names are decrypted with the numeric supplier because that supplier
                    // encrypted them. Names that fail to decrypt are skipped and do not appear in
                    // the result.
                    String decryptedKey = decryptString(KeyGenerator.numericKeySupplier(), key);
                    if (decryptedKey != null) {
                        keys.add(decryptedKey);
                    }
                }
            }
        }
        return keys;
    }
    // endregion

    // region Methods
    @Override
    public String getString(@NonNull String group, @NonNull String key) {
        // Reads from the group's plain file, not the persistent one.
        return getStringOrNull(group, key, null);
    }

    @Override
    public void putSecureString(@NonNull String group, @NonNull String key, @Nullable String value) {
        // Writes to the persistent file and commits synchronously.
        commitEncryptedString(appContext, prefsName(group, true), key, value);
    }

    @Override
    public String getStringSecure(@NonNull String group, @NonNull String key) {
        // getStringOrEmpty reads the persistent file with a null default, so a missing entry gives
        // null.
        return getStringOrEmpty(group, key, null);
    }

    @Override
    public void putLong2(@NonNull String group, @NonNull String key, long value) {
        putEncryptedString(appContext, prefsName(group, false), key, Long.toString(value));
    }

    @Override
    public void putNullableString(@NonNull String group, @NonNull String key, @Nullable String value) {
        putEncryptedString(appContext, prefsName(group, false), key, value);
    }

    @Nullable
    @Override
    public String getStringWithDefault(@NonNull String group, @NonNull String key, @Nullable String defValue) {
        // The value is only returned when it was stored with the current device id.
        try {
            String value = getStringOrEmpty(group, key, defValue);
            // Example: key "token" is paired with "token_dId". The value is returned only if that
            // companion matches the current device id, ignoring case. A null current id always
            // leads to defValue.
            String deviceId = getStringOrEmpty(group, key + "_dId", null);
            String currentId = currentDeviceId(appContext);
            if (currentId != null && currentId.equalsIgnoreCase(deviceId))
                return value;
        } catch (Exception e) {
            removeSet(key);
        }
        return defValue;
    }

    @Override
    public void putInt2(@NonNull String group, @NonNull String key, int value) {
        putEncryptedString(appContext, prefsName(group, true), key, Integer.toString(value));
    }

    @Override
    public int getIntWithDefault(@NonNull String group, @NonNull String key, int defValue) {
        // The default is passed through as text. Example: a missing entry with defValue 5 gives
        // "5", which parses back to 5. null appears only when decryption failed. Stored text that
        // is not numeric throws NumberFormatException.
        String result = getDecryptedString(appContext, prefsName(group, true), key, Integer.toString(defValue));
        if (result != null) {
            return Integer.parseInt(result);
        } else {
            return defValue;
        }
    }

    @Override
    public void putLongValue(@NonNull String group, @NonNull String key, long value) {
        putEncryptedString(appContext, prefsName(group, true), key, Long.toString(value));
    }

    @Override
    public void setBoolean(@NonNull String key, boolean asGlobal) {
        // Clears every entry in the group's plain file, and also in its persistent file when
        // asGlobal is true. Both writes use apply.
        clearPreferences(appContext, prefsName(key, false));
        if (asGlobal) {
            clearPreferences(appContext, prefsName(key, true));
        }
    }

    @Override
    public void putFloat2(@NonNull String group, @NonNull String key, float value) {
        putEncryptedString(appContext, prefsName(group, false), key, Float.toString(value));
    }

    @Override
    public boolean getBooleanWithDefault(@NonNull String group, @NonNull String key, boolean defValue) {
        String result = getDecryptedString(appContext, prefsName(group, false), key, Boolean.toString(defValue));
        // A decryption failure gives null, and parseBoolean(null) is false.
        return Boolean.parseBoolean(result);
    }

    @Nullable
    @Override
    public byte[] getBytesWithDefault(@NonNull String group, @NonNull String key, @Nullable byte[] defValue) {
        return getDecryptedBytes(appContext, prefsName(group, true), key, defValue);
    }

    @NonNull
    @Override
    public Set<String> getStringSet(@NonNull String key) {
        // Returns the decrypted entry names held in the group's persistent file.
        return readAllKeys(appContext, prefsName(key, true));
    }

    @Override
    public void removeValues(@NonNull String key, @NonNull String... keys) {
        removeEncryptedKeys(appContext, prefsName(key, true), keys);
    }

    @Override
    public String getStringOrEmpty(@NonNull String key, @NonNull String group, @Nullable String defValue) {
        // The parameter named key is used as the group, and the one named group is used as the
        // entry name.
        return getDecryptedString(appContext, prefsName(key, true), group, defValue);
    }

    @Override
    public long getLongWithDefault(@NonNull String group, @NonNull String key, long defValue) {
        String result = getDecryptedString(appContext, prefsName(group, true), key, Long.toString(defValue));
        if (result != null) {
            return Long.parseLong(result);
        } else {
            return defValue;
        }
    }

    @Override
    public float getFloatWithDefault(@NonNull String group, @NonNull String key, float defValue) {
        String result = getDecryptedString(appContext, prefsName(group, true), key, Float.toString(defValue));
        if (result != null) {
            return Float.parseFloat(result);
        } else {
            return defValue;
        }
    }

    @Override
    public void removeStringValues(@NonNull String key, @NonNull String... keys) {
        commitRemoveKeys(appContext, prefsName(key, true), keys);
    }

    @Override
    public void putBoolean2(@NonNull String group, @NonNull String key, boolean value) {
        putEncryptedString(appContext, prefsName(group, true), key, Boolean.toString(value));
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares only the API version, so any two instances reporting LEGACY are equal.
        return (o instanceof VersionedPreferences)
                && ((VersionedPreferences) o).getVersion() == this.getVersion();
    }

    @Override
    public void setEnabled(boolean asGlobal) {
        // Each registered group's plain file is cleared with a blocking commit, and its persistent
        // file too when asGlobal is true.
        for (String pref : groupNames) {
            commitClearPreferences(appContext, prefsName(pref, false));
            if (asGlobal)
                commitClearPreferences(appContext, prefsName(pref, true));
        }
    }

    @Override
    public VersionedPreferences.ApiVersion getVersion() {
        return ApiVersion.LEGACY;
    }

    @Override
    public void putFlag(@NonNull String group, @NonNull String key, boolean value) {
        putEncryptedString(appContext, prefsName(group, false), key, Boolean.toString(value));
    }

    @Override
    public String getStringOrNull(@NonNull String group, @NonNull String key, @Nullable String defValue) {
        return getDecryptedString(appContext, prefsName(group, false), key, defValue);
    }

    @Override
    public void putIntValue(@NonNull String group, @NonNull String key, int value) {
        putEncryptedString(appContext, prefsName(group, false), key, Integer.toString(value));
    }

    @Override
    public float getFloatOrDefault(@NonNull String group, @NonNull String key, float defValue) {
        String result = getDecryptedString(appContext, prefsName(group, false), key, Float.toString(defValue));
        if (result != null) {
            return Float.parseFloat(result);
        } else {
            return defValue;
        }
    }

    @Override
    public long getLongOrDefault(@NonNull String group, @NonNull String key, long defValue) {
        String result = getDecryptedString(appContext, prefsName(group, false), key, Long.toString(defValue));
        if (result != null) {
            return Long.parseLong(result);
        } else {
            return defValue;
        }
    }

    @Override
    public void clearKeys(String... keys) {
        // Null or empty arrays, and arrays whose first element is null, are ignored. Later nulls
        // and duplicates are still added.
        if (keys != null && keys.length > 0 && keys[0] != null)
            Collections.addAll(this.groupNames, keys);
    }

    @NonNull
    @Override
    public Set<String> getKeys(@NonNull String key) {
        return readAllKeys(appContext, prefsName(key, false));
    }

    @Override
    public void setAllEnabled(boolean asGlobal) {
        for (String pref : groupNames) {
            // Same walk as setEnabled, but the writes use apply and do not block.
            clearPreferences(appContext, prefsName(pref, false));
            if (asGlobal)
                clearPreferences(appContext, prefsName(pref, true));
        }
    }

    @Override
    public void putStringValue(@NonNull String key, @NonNull String group, @Nullable String value) {
        // Both entries go to the persistent file, with the device id written under "<group>_dId",
        // so that getStringWithDefault can check it later.
        putStringIfAbsent(key, group, value);
        // The current device id is stored next to the value.
        putStringIfAbsent(key, group + "_dId", currentDeviceId(appContext));
    }

    @Override
    public void clearValues(@NonNull String key, @NonNull String... keys) {
        // Removes the named entries from the plain file asynchronously. deleteValues does the same
        // with commit.
        removeEncryptedKeys(appContext, prefsName(key, false), keys);
    }

    @Override
    public void setFlag(@NonNull String group, boolean asGlobal) {
        // Same as setBoolean, but each clear commits synchronously.
        commitClearPreferences(appContext, prefsName(group, false));
        if (asGlobal) {
            commitClearPreferences(appContext, prefsName(group, true));
        }
    }

    @Override
    public void removeSet(@NonNull String key, @NonNull String... keys) {
        for (String group : keys) {
            // Removes each name together with its "_dId" companion from the persistent file using
            // apply. deleteStrings does the same with commit.
            removeValues(key, group, group + "_dId");
        }
    }

    @Override
    public int getIntOrDefault(@NonNull String group, @NonNull String key, int defValue) {
        String result = getDecryptedString(appContext, prefsName(group, false), key, Integer.toString(defValue));
        if (result != null) {
            return Integer.parseInt(result);
        } else {
            return defValue;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void deleteStrings(@NonNull String key, @NonNull String... keys) {
        for (String group : keys) {
            removeStringValues(key, group, group + "_dId");
        }
    }

    @Override
    public void putStringIfAbsent(@NonNull String group, @NonNull String key, @Nullable String value) {
        // Writes unconditionally to the persistent file, replacing any existing value.
        putEncryptedString(appContext, prefsName(group, true), key, value);
    }

    @Override
    public boolean getBooleanOrDefault(@NonNull String group, @NonNull String key, boolean defValue) {
        // Same as getBooleanWithDefault: it reads the persistent file, and a decryption failure
        // reads as false.
        String result = getDecryptedString(appContext, prefsName(group, true), key, Boolean.toString(defValue));
        return Boolean.parseBoolean(result);
    }

    @Override
    public void deleteValues(@NonNull String key, @NonNull String... keys) {
        commitRemoveKeys(appContext, prefsName(key, false), keys);
    }

    @Override
    public void putFloatValue(@NonNull String group, @NonNull String key, float value) {
        putEncryptedString(appContext, prefsName(group, true), key, Float.toString(value));
    }

    @Override
    public void putBytes(@NonNull String group, @NonNull String key, @Nullable byte[] value) {
        // Bytes go to the persistent file. An empty or null array removes the entry because it
        // encrypts to null.
        putEncryptedBytes(appContext, prefsName(group, true), key, value);
    }

    @Nullable
    private static String currentDeviceId(@NonNull Context context) {
        // If this returns null, getStringWithDefault always falls back to its default, and
        // putStringValue stores a null companion, which removes the "_dId" entry.
        return Device2.getDeviceId(context, context.getResources());
    }
    // endregion

}
