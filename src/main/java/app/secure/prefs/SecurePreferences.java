package app.secure.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.dalrera.android.services.common.api.repository.VersionedPreferences;
import com.dalrera.android.services.common.security.DalreraCrypto;
import com.dalrera.android.services.common.security.Device2;
import com.dalrera.android.services.common.security.v2.generator.CipherGenerator;
import com.dalrera.android.services.common.security.v2.generator.RsaV18KeyStrategy;
import com.dalrera.android.services.common.security.v2.generator.RsaV23KeyStrategy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

/**
 * Implements methods to store, secure and retrieve both keys and values from/to shared preferences.
 * It's a facade that transparently decrypt values and keys if stored in shared preferences
 * while unsing the provided algorithm.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class SecurePreferences implements VersionedPreferences
{

    private static final Logger logger = LoggerFactory.getLogger(SecurePreferences.class);

    /**
     * Shared preference name used when no group is given
     */
    private static final String defaultPrefsName = "com.welvelia.android.prefs";

    /**
     * Prefix applied to the group name to build the shared preference name
     */
    private static final String prefsPrefix = "com.dalrera.android.";

    /**
     * Suffix applied to the shared preference name of persistent preferences
     */
    private static final String persistentSuffix = ".persistent";

    /**
     * Returned by getVersion and the only state that equals compares.
     */
    @NonNull
    private final VersionedPreferences.ApiVersion apiVersion;

    /**
     * Application context
     */
    @NonNull
    private final Context context;

    @NonNull
    private final KeyStore keyStore;

    @NonNull
    private final CipherGenerator cryptoGenerator;

    /**
     * Groups registered through addGroups. Only these are visited by clearAll and clearAllSync.
     * Duplicates are kept, so a group registered twice is cleared twice.
     */
    private final List<String> groupNames;

    /**
     * Creates a new Facade for shared preferences using secure mechanism
     *
     * @param context application context.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private SecurePreferences(@NonNull Context context,
                              CipherGenerator cipherGenerator,
                              VersionedPreferences.ApiVersion apiVersion) {
        this.groupNames = new ArrayList<>();
        // Holds the application context rather than the one passed in, so a short-lived context is
        // not kept for the lifetime of this instance.
        this.context = context.getApplicationContext();
        KeyStore ks = null;
        // An AndroidKeyStore instance must be loaded with load(null) before it can be queried.
        // Errors here are caught, so construction does not throw.
        try {
            ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
        }
        catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException ignored) {
        }
        this.keyStore = ks;
        this.cryptoGenerator = cipherGenerator;
        this.apiVersion = apiVersion;
        // Must run after keyStore and cryptoGenerator are set, since ensureKeyPair uses both.
        // Creates the pairs for usages 0 and 1 before any read or write. Every key and value below
        // uses usage 0.
        ensureKeyPair(0);
        ensureKeyPair(1);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static VersionedPreferences createApi18(Context mContext) {
        // Pairs the API 18 key strategy with version V2_18. Instances built with the same version
        // compare equal.
        return new SecurePreferences(mContext, new RsaV18KeyStrategy(), ApiVersion.V2_18);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static VersionedPreferences createApi23(Context mContext) {
        // Pairs the API 23 key strategy with version V2_23.
        return new SecurePreferences(mContext, new RsaV23KeyStrategy(), ApiVersion.V2_23);
    }


    /**
     * Maps a group to its shared preference file name. An empty or null group uses
     * defaultPrefsName. Persistent files add persistentSuffix. Example: group "user" with
     * persistent true gives prefsPrefix + "user" + ".persistent".
     */
    private String buildPrefsName(@NonNull String groupName, boolean persistent) {
        String result;
        if(TextUtils.isEmpty(groupName)) {
            result = defaultPrefsName;
        } else {
            result = prefsPrefix + groupName;
        }

        return persistent ? result+persistentSuffix : result;
    }

    /**
     * Generates an RSA pair only when the alias for this usage is missing, so an existing pair,
     * and the data encrypted with it, survives across instances. Any failure is swallowed, and
     * later encrypt or decrypt calls then return null.
     */
    private void ensureKeyPair(int usage) {
        // create a generator
        try {
            final String keyAlias = cryptoGenerator.getAlias(usage);
            final boolean containsAlias = keyStore.containsAlias(keyAlias);
            if (!containsAlias) {
                // The AndroidKeyStore provider puts the generated pair in the store under the
                // alias from the parameter spec. The returned pair is not needed here.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                generator.initialize(cryptoGenerator.createParameterSpec(this.context, usage));

                generator.generateKeyPair();
            }
        }
        catch (Exception ignored) {
        }
    }

    /**
     * Decrypts the given key.
     * @param key the encrypted key to decrypt.
     * @return the decrypted key or null if an error occurred during decryption.
     */
    @Nullable
    private static String decryptKey(@NonNull CipherGenerator cryptoGenerator, @Nullable String key) {

        // A null name stays null, and an empty name stays empty without calling Crypto.
        if(key == null) {
            return null;
        }

        // Do not decrypt empty key
        if(key.length() <= 0) {
            return "";
        }

        // Uses the same supplier of usage-0 alias bytes as encryptKey. The two must stay in step,
        // or stored names no longer map back to plain names.
        try {
            return DalreraCrypto.INSTANCE.decryptString(
                    () -> cryptoGenerator.getAlias(0).getBytes(),
                    key
            );
        }
        catch (Exception e) {
            // Unable to decrypt key
            return null;
        }
    }

    /**
     * Decrypts the given value
     * @param alias the alias to use for decrypting
     * @param value the encrypted value to decrypt
     * @return the decrypted data as byte array or null if an error occurred during decryption
     */
    @Nullable
    private byte[] decryptValue(@NonNull String alias, @NonNull String value) {
        try {
            // Builds the cipher from the private key of the alias. encryptValue uses the public
            // key of the same alias, so both must be given the same alias.
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
            PrivateKey privateKey = privateKeyEntry.getPrivateKey();
            Cipher output = cryptoGenerator.createDecryptCipher(privateKey);

            // Stored values are Base64 text with DEFAULT flags, matching encodeToString in
            // encryptValue.
            byte[] encryptedBytes = Base64.decode(value, Base64.DEFAULT);
            return output.doFinal(encryptedBytes);
        }
        catch (Exception e) {
            // Unable to decrypt value
            return null;
        }
    }

    /**
     * Encrypts the given value
     * @param alias the alias to use for encrypting
     * @param value the raw data value to encrypt
     * @return the encrypted data in the form of a String object formatted in Base64 or null if an error occurred during encryption
     */
    @Nullable
    private String encryptValue(@NonNull String alias, @Nullable byte[] value) {
        // A null value yields null, which putString then turns into removal of the entry.
        if(value == null) {
            return null;
        }

        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);

            // Only the public half of the pair is needed here, and it is taken from the entry's
            // certificate.
            final PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();
            final Cipher input = cryptoGenerator.createEncryptCipher(publicKey);

            // DEFAULT flags may insert line breaks into the text. decryptValue decodes with the
            // same flags, so the breaks do no harm.
            return Base64.encodeToString(input.doFinal(value), Base64.DEFAULT);
        }
        catch (Exception e) {
            // Unable to encrypt data
            return null;
        }
    }

    /**
     * Reads and decrypt all keys from a preference file.
     *
     * @param prefs the file to read from.
     * @return a set of decrypted keys. Could be empty if an error occurred.
     */
    @NonNull
    private Set<String> readAllKeys(@NonNull Context context, @NonNull String prefs) {
        final Set<String> keys = new HashSet<>();
        // Reads every entry of the file, whatever its value type, but only the names are used.
        final SharedPreferences peano = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
        if (peano != null) {
            final Map<String, ?> elements = peano.getAll();
            if (elements != null) {
                for (final String key : elements.keySet()) {
                    // A name that fails to decrypt is left out instead of failing the whole call.
                    // An empty stored name comes back as an empty key.
                    final String decryptedKey = decryptKey(cryptoGenerator, key);
                    if (decryptedKey != null) {
                        keys.add(decryptedKey);
                    }
                }
            }
        }
        return keys;
    }

    /**
     * Read a string value from SharedPreferences. If an error occurs during reading, null is returned.
     *
     * @param context      the application context.
     * @param group        the group to read from.
     * @param key          the key to read.
     * @param defaultValue the default value to return if value not set.
     * @return the value read or the default value.
     */
    @Nullable
    private String readString(@NonNull Context context, @NonNull String group, @NonNull String key, @Nullable String defaultValue) {
        // The default goes through the same byte path. An unset key therefore returns the default
        // after getBytes and new String, both using the platform charset.
        final byte[] defaultBytesValue = (defaultValue != null) ? defaultValue.getBytes() : null;

        // readBytes returns null when decryption fails, even if a default is given. Callers then
        // see null, not the default, for unreadable data.
        byte[] data = readBytes(context, group, key, defaultBytesValue);
        if (data != null) {
            return new String(data);
        }
        return null;
    }

    /**
     * Read a bytes value from SharedPreferences. If an error occurs during reading, null is returned.
     *
     * @param context      the application context.
     * @param group        the group to read from.
     * @param key          the key to read.
     * @param defaultValue the default value to return if value not set.
     * @return the value read or the default value.
     */
    @Nullable
    private byte[] readBytes(@NonNull Context context, @NonNull String group, @NonNull String key, @Nullable byte[] defaultValue) {

        final SharedPreferences prefs = context.getSharedPreferences(group, Context.MODE_PRIVATE);

        // Entries are looked up by their encrypted name. This finds a stored entry only if
        // encryptKey gives the same output for the same name on every call.
        final String peanoKey = encryptKey(cryptoGenerator, key);

        // Every value is stored as a string, whatever type the public method exposes.
        String encryptedData = prefs.getString(peanoKey, null);

        if (encryptedData == null) {
            return defaultValue;
        }

        // A decryption failure yields null, not defaultValue.
        return decryptValue(cryptoGenerator.getAlias(0), encryptedData);
    }

    /**
     * Encrypts a key name for use as the entry name in the file. Null gives null, empty gives
     * empty, and any failure gives null.
     */
    @Nullable
    private static String encryptKey(CipherGenerator cryptoGenerator, @Nullable String key) {
        if (key == null) {
            return null;
        }

        // Do not encrypt empty key
        if (key.length() <= 0) {
            return "";
        }

        try {
            return DalreraCrypto.INSTANCE.encryptString(
                    () -> cryptoGenerator.getAlias(0).getBytes(),
                    key.getBytes()
            );
        }
        catch (Exception e) {
            // Unable to encrypt key
            return null;
        }
    }

    /**
     * Writes a String value in shared preferences.
     * Allows to omit return value and slightly improve performance.
     *
     * @param context the application context.
     * @param group   the group to write to.
     * @param key     the key to write to.
     * @param data    the data to write.
     */
    @SuppressLint("CommitPrefEdits")
    private void writeString(Context context, @NonNull String group, @NonNull String key, @Nullable String data) {

        SharedPreferences prefs = context.getSharedPreferences(group, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        final String encKey = encryptKey(cryptoGenerator, key);
        final String encValue = encryptValue(cryptoGenerator.getAlias(0), (data != null) ? data.getBytes() : null);
        // A null encValue makes putString behave like remove. Writing null data, or data that
        // fails to encrypt, therefore deletes the key.
        editor.putString(encKey, encValue);

        // apply updates the in-memory copy at once and writes to disk in the background. Later
        // reads of the same file see the change immediately.
        editor.apply();
    }

    @SuppressLint("ApplySharedPref")
    @WorkerThread
    private void writeStringSync(Context context, @NonNull String group, @NonNull String key, @Nullable String data) {

        SharedPreferences prefs = context.getSharedPreferences(group, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        final String encKey = encryptKey(cryptoGenerator, key);
        final String encValue = encryptValue(cryptoGenerator.getAlias(0), (data != null) ? data.getBytes() : null);
        editor.putString(encKey, encValue);

        // commit blocks until the write reaches disk, which is why this method is marked for a
        // worker thread.
        editor.commit();
    }


    /**
     * Writes a byte array value in shared preferences.
     * Allows to omit return value and slightly improve performance.
     *
     * @param context the application context.
     * @param group   the group to write to.
     * @param key     the key to write to.
     * @param data    the data to write.
     */
    @SuppressLint("CommitPrefEdits")
    @WorkerThread
    private void writeBytes(Context context, @NonNull String group,  @NonNull String key, @Nullable byte[] data) {
        SharedPreferences prefs = context.getSharedPreferences(group, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        final String encKey = encryptKey(cryptoGenerator, key);
        // Bytes take the same Base64 string form as strings. A null array removes the entry, as
        // with writeString.
        final String encValue = encryptValue(cryptoGenerator.getAlias(0), data);
        editor.putString(encKey, encValue);

        editor.apply();
    }

    /**
     * Removes the given keys from the group
     * @param context the application context.
     * @param group the group to remove from.
     * @param keys the keys to remove.
     */
    @SuppressLint("CommitPrefEdits")
    private void removeStoredKeys(@NonNull Context context, @NonNull String group, @NonNull String... keys) {
        final SharedPreferences prefs = context.getSharedPreferences(group, Context.MODE_PRIVATE);

        final SharedPreferences.Editor editor = prefs.edit();
        // All names go into one editor, so a single apply covers the whole batch.
        for (final String key : keys) {
            // Names are encrypted first, because entries are stored under their encrypted names.
            final String encKey = encryptKey(cryptoGenerator, key);
            editor.remove(encKey);
        }

        editor.apply();
    }

    /**
     * Clears every entry of the file without decrypting any names.
     */
    @SuppressLint("CommitPrefEdits")
    private static void clearPrefs(@NonNull Context context, @NonNull String prefs) {
        SharedPreferences shared = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = shared.edit();
        editor.clear();

        editor.apply();
    }


    @SuppressLint("ApplySharedPref")
    private static void clearPrefsSync(@NonNull Context context, String prefs) {
        SharedPreferences shared = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = shared.edit();
        editor.clear();

        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    private void removeStoredKeysSync(@NonNull Context context, @NonNull String group, @NonNull String... keys) {

        final SharedPreferences prefs = context.getSharedPreferences(group, Context.MODE_PRIVATE);

        final SharedPreferences.Editor editor = prefs.edit();
        for (final String key : keys) {
            final String encKey = encryptKey(cryptoGenerator, key);
            editor.remove( encKey);
        }

        editor.commit();
    }

    @Nullable
    private static String getDeviceId(@NonNull Context context) {
        return Device2.getDeviceId(context, context.getResources());
    }

    /**
     * Removes persistent values, together with their device tag, from the given group
     *
     * @param group        the group to remove from.
     * @param deviceValues the keys paired with a device tag.
     */
    @Override
    public void removeSet(@NonNull final String group, @NonNull final String... deviceValues) {
        // Each key is removed together with the "_dId" entry that putDeviceBoundString writes
        // beside it. Example: "token" removes "token" and "token_dId".
        for (final String deviceValue : deviceValues) {
            final String peanutValue = deviceValue + "_dId";
            final String[] peanutArray = new String[]{deviceValue, peanutValue};

            // Runs one apply per key, not one for the whole array.
            removeValues(group, peanutArray);
        }
    }

    /**
     * Removes the given keys from the persistent preferences of the group.
     *
     * @param groupName    the group to remove from.
     * @param keysToRemove the keys to remove.
     */
    @Override
    public void removeValues(@NonNull final String groupName, @NonNull final String... keysToRemove) {
        final String prefsName = buildPrefsName(groupName, true);
        removeStoredKeys(context, prefsName, keysToRemove);
    }

    /**
     * Removes the given keys from the non-persistent preferences of the group.
     *
     * @param group    the group to remove from.
     * @param peanutOG the keys to remove.
     */
    @Override
    public void clearValues(@NonNull final String group, @NonNull final String... peanutOG) {
        final String prefsName = buildPrefsName(group, false);
        removeStoredKeys(context, prefsName, peanutOG);
    }

    /**
     * Removes the given keys from the non-persistent preferences of the group, synchronously.
     *
     * @param groupName the group to remove from.
     * @param nuts      the keys to remove.
     */
    @Override
    public void deleteValues(@NonNull final String groupName, @NonNull final String... nuts) {
        final String prefsName = buildPrefsName(groupName, false);
        removeStoredKeysSync(context, prefsName, nuts);
    }

    /**
     * Removes the given keys from the persistent preferences of the group, synchronously.
     *
     * @param groupName     the group to remove from.
     * @param keysToRetrive the keys to remove.
     */
    @Override
    public void removeStringValues(@NonNull final String groupName, @NonNull final String... keysToRetrive) {
        final String prefsName = buildPrefsName(groupName, true);
        removeStoredKeysSync(context, prefsName, keysToRetrive);
    }

    /**
     * Removes all values from given group
     *
     * @param group          the group to clear.
     * @param removeSyncData whether persistent values are cleared too.
     */
    @Override
    public void setBoolean(@NonNull final String group, final boolean removeSyncData) {
        // The non-persistent file is always cleared. The persistent one is cleared only when
        // removeSyncData is true.
        final String peanutName = buildPrefsName(group, false);
        clearPrefs(context, peanutName);
        if (removeSyncData) {
            final String peanutSyncName = buildPrefsName(group, true);
            clearPrefs(context, peanutSyncName);
        }
    }

    /**
     * Removes all values from given group, synchronously
     *
     * @param group          the group to clear.
     * @param removeSyncData whether persistent values are cleared too.
     */
    @Override
    public void setFlag(@NonNull final String group, final boolean removeSyncData) {
        final String peanutName = buildPrefsName(group, false);
        clearPrefsSync(context, peanutName);
        if (removeSyncData) {
            final String peanutSyncName = buildPrefsName(group, true);
            clearPrefsSync(context, peanutSyncName);
        }
    }

    /**
     * Clears all registered groups
     *
     * @param clearSyncedGroups whether persistent values are cleared too.
     */
    @Override
    public void setAllEnabled(boolean clearSyncedGroups) {
        // Only groups registered through addGroups are cleared. Files of other groups are left
        // untouched.
        for (final String nut : groupNames) {
            final String name = buildPrefsName(nut, false);
            clearPrefs(context, name);

            if (clearSyncedGroups) {
                final String peanutSyncName = buildPrefsName(nut, true);
                clearPrefs(context, peanutSyncName);
            }
        }
    }

    /**
     * Clears all registered groups, synchronously
     *
     * @param clearSyncedGroups whether persistent values are cleared too.
     */
    @Override
    public void setEnabled(boolean clearSyncedGroups) {
        for (final String nut : groupNames) {
            final String name = buildPrefsName(nut, false);
            clearPrefsSync(context, name);

            if (clearSyncedGroups) {
                final String peanutSyncName = buildPrefsName(nut, true);
                clearPrefsSync(context, peanutSyncName);
            }
        }
    }

    /**
     * Removes persistent values, together with their device tag, from the given group, synchronously
     *
     * @param group        the group to remove from.
     * @param deviceValues the keys paired with a device tag.
     */
    @Override
    public void deleteStrings(@NonNull final String group, @NonNull final String... deviceValues) {
        // Same pairing of each key with its "_dId" entry as removeDeviceBound, but each removal
        // blocks until written.
        for (final String deviceValue : deviceValues) {
            final String peanutValue = deviceValue + "_dId";
            final String[] peanutArray = new String[]{deviceValue, peanutValue};

            removeStringValues(group, peanutArray);
        }
    }

    /**
     * Get string value from non-persistent preferences of the given group
     *
     * @param group the group to read from.
     * @param key   the key to read.
     */
    @Override
    public String getString(@NonNull final String group, @NonNull final String key) {
        return getStringOrNull(group, key, null);
    }

    /**
     * Get string value from persistent preferences of the given group
     *
     * @param group the group to read from.
     * @param key   the key to read.
     */
    @Override
    public String getStringSecure(@NonNull final String group, @NonNull final String key) {
        return getStringOrEmpty(group, key, null);
    }

    /**
     * Get persistent string value from given group, only if it was written on the current device
     *
     * @param group        the group to read from.
     * @param key          the key to read.
     * @param defaultValue the default value to return.
     */
    @Nullable
    @Override
    public String getStringWithDefault(@NonNull final String group, @NonNull final String key, @Nullable final String defaultValue) {
        try {
            // Both the value and its device tag come from the persistent file of the group.
            String normalValue = getStringOrEmpty(group, key, defaultValue);
            final String nutValue = getStringOrEmpty(group, key + "_dId", null);

            final String device = getDeviceId(context);
            // Case is ignored when comparing ids. A missing tag, a null device id, or a tag from
            // another device all return defaultValue.
            if (device != null && device.equalsIgnoreCase(nutValue)) {
                return normalValue;
            }

            return defaultValue;
        } catch (Exception ignored) {
            removeSet(group, key);
        }
        return defaultValue;
    }

    /**
     * Writes a persistent string value in given group, paired with the current device id
     *
     * @param group the group to write to.
     * @param key   the key to write.
     * @param value the value to write.
     */
    @Override
    public void putStringValue(@NonNull final String group, @NonNull final String key, @Nullable final String value) {
        // The value is written before its tag, and each write is applied separately, so the two
        // are not one atomic change.
        putStringIfAbsent(group, key, value);
        // If getDeviceId returns null, the tag entry is removed, and later reads return the
        // default.
        putStringIfAbsent(group, key + "_dId", getDeviceId(context));
    }

    /**
     * Writes an integer value in shared preferences that are not persistent
     *
     * @param group the group to write to.
     * @param key   the key to write.
     * @param value the value to write.
     */
    @Override
    public void putIntValue(@NonNull final String group, @NonNull final String key, final int value) {
        // Numbers are stored as decimal text. Example: 42 is stored as "42" before encryption.
        writeString(context, buildPrefsName(group, false), key, Integer.toString(value));
    }

    /**
     * Reads an integer value from preferences that are not persistent.
     *
     * @param group   the group to read from.
     * @param key     the key to read.
     * @param defltVl the default value to return if not set.
     * @return the value read or the default value.
     */
    @Override
    public int getIntOrDefault(@NonNull final String group, @NonNull final String key, final int defltVl) {
        // The default is passed as text, so an unset key parses back to it. Example: defltVl 7
        // becomes "7" and then 7. Stored text that is not an int makes parseInt throw
        // NumberFormatException.
        final String value = readString(context, buildPrefsName(group, false), key, Integer.toString(defltVl));
        if (value != null) {
            return Integer.parseInt(value);
        }
        else {
            return defltVl;
        }
    }

    /**
     * Writes a float value in shared preferences that are not persistent.
     *
     * @param group the group to write to.
     * @param key   the key to write.
     * @param value the value to write.
     */
    @Override
    public void putFloat2(@NonNull final String group, @NonNull final String key, final float value) {
        writeString(context, buildPrefsName(group, false), key, Float.toString(value));
    }

    /**
     * Reads a float value from preferences that are not persistent.
     *
     * @param group   the group to read from.
     * @param key     the key to read.
     * @param defltVl the default value to return if not set.
     * @return the value read or the default value.
     */
    @Override
    public float getFloatOrDefault(@NonNull final String group, @NonNull final String key, final float defltVl) {
        // Float.toString and parseFloat round-trip a float exactly. Example: 0.1f becomes "0.1"
        // and then 0.1f.
        final String value = readString(context, buildPrefsName(group, false), key, Float.toString(defltVl));
        if (value != null) {
            return Float.parseFloat(value);
        }
        else {
            return defltVl;
        }
    }

    /**
     * Writes a long value in shared preferences that are not persistent
     *
     * @param group the group to write to.
     * @param key   the key to write.
     * @param value the value to write.
     */
    @Override
    public void putLong2(@NonNull final String group, @NonNull final String key, final long value) {
        writeString(context, buildPrefsName(group, false), key, Long.toString(value));
    }

    /**
     * Writes a boolean value in shared preferences that are not persistent
     *
     * @param group the group to write to.
     * @param key   the key to write.
     * @param value the value to write.
     */
    @Override
    public void putFlag(@NonNull final String group, @NonNull final String key, final boolean value) {
        writeString(context, buildPrefsName(group, false), key, Boolean.toString(value));
    }


    /**
     * Reads a long value from preferences that are not persistent.
     *
     * @param group   the group to read from.
     * @param key     the key to read.
     * @param defltVl the default value to return if not set.
     * @return the value read or the default value.
     */
    @Override
    public long getLongOrDefault(@NonNull final String group, @NonNull final String key, final long defltVl) {
        // Like getInt, stored text that is not a long makes parseLong throw NumberFormatException.
        final String value = readString(context, buildPrefsName(group, false), key, Long.toString(defltVl));
        if (value != null) {
            return Long.parseLong(value);
        }
        else {
            return defltVl;
        }
    }

    /**
     * Return boolean value from preferences that are not persistent.
     *
     * @param group        the group to read from.
     * @param key          the key to read.
     * @param defaultValue the default value to return if not set.
     */
    @Override
    public boolean getBooleanWithDefault(@NonNull final String group, @NonNull final String key, final boolean defaultValue) {
        final String deflValue = Boolean.toString(defaultValue);
        // parseBoolean gives false for null, so a value that fails to decrypt reads as false even
        // when defaultValue is true.
        return Boolean.parseBoolean(readString(context, buildPrefsName(group, false), key, deflValue));
    }

    /**
     * Reads a string value from preferences that are not persistent.
     *
     * @param group    the group to read from.
     * @param key      the key to read.
     * @param defValue the default value to return if not set.
     * @return the value read or the default value.
     */
    @Override
    @Nullable
    public String getStringOrNull(@NonNull final String group, @NonNull final String key, @Nullable final String defValue) {
        return readString(context, buildPrefsName(group, false), key, defValue);
    }

    /**
     * Reads the keys in preferences that are not persistent.
     *
     * @param group the group to read.
     * @return the set of keys in given group.
     */
    @Override
    @NonNull
    public Set<String> getKeys(@NonNull final String group) {
        // Returns decrypted names only. Names that fail to decrypt are left out.
        return readAllKeys(context, buildPrefsName(group, false));
    }

    /**
     * Writes a String value in shared preferences that are not persistent.
     * Allows to omit return value and slightly improve performance.
     *
     * @param group the group to write to.
     * @param key   the key to write.
     * @param value the value to write.
     */
    @Override
    public void putNullableString(@NonNull final String group, @NonNull final String key, @Nullable final String value) {
        writeString(context, buildPrefsName(group, false), key, value);
    }
    // #################### PERSISTENT PREFERENCES#######################

    /**
     * Reads a string value from preferences that are persistent.
     *
     * @param group    the group to read from.
     * @param key      the key to read.
     * @param defValue the default value to return if not set.
     * @return the value read or the default value.
     */
    @Override
    public String getStringOrEmpty(@NonNull final String group, @NonNull final String key, @Nullable final String defValue) {
        // Reads from the persistent file, which clear and clearAll empty only when asked to
        // include persistent data.
        final String name = buildPrefsName(group, true);
        return readString(context, name, key, defValue);
    }

    /**
     * Writes a String value in shared preferences that are persistent.
     *
     * @param group the group to write to.
     * @param key   the key to write.
     * @param value the value to write.
     */
    @Override
    public void putStringIfAbsent(@NonNull final String group, @NonNull final String key, @Nullable final String value) {
        writeString(context, buildPrefsName(group, true), key, value);
    }

    /**
     * Writes an integer value in shared preferences that are persistent
     *
     * @param group the group to write to.
     * @param key   the key to write.
     * @param value the value to write.
     */
    @Override
    public void putInt2(@NonNull final String group, @NonNull final String key, final int value) {
        writeString(context, buildPrefsName(group, true), key, Integer.toString(value));
    }

    /**
     * Reads an integer value from preferences that are persistent.
     *
     * @param group   the group to read from.
     * @param key     the key to read.
     * @param defltVl the default value to return if not set.
     * @return the value read or the default value.
     */
    @Override
    public int getIntWithDefault(@NonNull final String group, @NonNull final String key, final int defltVl) {
        // Same parsing and default rules as getInt, applied to the persistent file.
        final String value = readString(context, buildPrefsName(group, true), key, Integer.toString(defltVl));
        if (value != null) {
            return Integer.parseInt(value);
        }
        else {
            return defltVl;
        }
    }

    /**
     * Writes a float value in shared preferences that are persistent.
     *
     * @param group the group to write to.
     * @param key   the key to write.
     * @param value the value to write.
     */
    @Override
    public void putFloatValue(@NonNull final String group, @NonNull final String key, final float value) {
        writeString(context, buildPrefsName(group, true), key, Float.toString(value));
    }

    /**
     * Reads a float value from preferences that are persistent.
     *
     * @param group   the group to read from.
     * @param key     the key to read.
     * @param defltVl the default value to return if not set.
     * @return the value read or the default value.
     */
    @Override
    public float getFloatWithDefault(@NonNull final String group, @NonNull final String key, final float defltVl) {
        final String value = readString(context, buildPrefsName(group, true), key, Float.toString(defltVl));
        if (value != null) {
            return Float.parseFloat(value);
        }
        else {
            return defltVl;
        }
    }

    /**
     * Writes a byte array value in shared preferences that are persistent
     *
     * @param group the group to write to.
     * @param key   the key to write.
     * @param value the value to write.
     */
    @Override
    public void putBytes(@NonNull String group, @NonNull String key, @Nullable byte[] value) {
        final String name = buildPrefsName(group, true);
        // A null value removes the entry rather than storing an empty one.
        writeBytes(context, name, key, value);
    }

    /**
     * Reads a byte array value from preferences that are persistent.
     *
     * @param group        the group to read from.
     * @param key          the key to read.
     * @param defaultValue the default value to return if not set.
     * @return the value read or the default value.
     */
    @Override
    @Nullable
    public byte[] getBytesWithDefault(@NonNull String group, @NonNull String key, @Nullable final byte[] defaultValue) {
        // A value that fails to decrypt returns null, not defaultValue.
        return readBytes(context, buildPrefsName(group, true), key, defaultValue);
    }

    /**
     * Writes a long value in shared preferences that are persistent
     *
     * @param group the group to write to.
     * @param key   the key to write.
     * @param value the value to write.
     */
    @Override
    public void putLongValue(@NonNull final String group, @NonNull final String key, final long value) {
        writeString(context, buildPrefsName(group, true), key, Long.toString(value));
    }

    /**
     * Writes a boolean value in shared preferences that are persistent
     *
     * @param group the group to write to.
     * @param key   the key to write.
     * @param value the value to write.
     */
    @Override
    public void putBoolean2(@NonNull final String group, @NonNull final String key, final boolean value) {
        writeString(context, buildPrefsName(group, true), key, Boolean.toString(value));
    }

    /**
     * Reads a long value from preferences that are persistent.
     *
     * @param group   the group to read from.
     * @param key     the key to read.
     * @param defltVl the default value to return if not set.
     * @return the value read or the default value.
     */
    @Override
    public long getLongWithDefault(@NonNull final String group, @NonNull final String key, final long defltVl) {
        final String value = readString(context, buildPrefsName(group, true), key, Long.toString(defltVl));
        if (value != null) {
            return Long.parseLong(value);
        }
        else {
            return defltVl;
        }
    }

    /**
     * Return boolean value from preferences that are persistent.
     *
     * @param group        the group to read from.
     * @param key          the key to read.
     * @param defaultValue the default value to return if not set.
     */
    @Override
    public boolean getBooleanOrDefault(@NonNull final String group, @NonNull final String key, final boolean defaultValue) {
        final String deflValue = Boolean.toString(defaultValue);
        // As in getBoolean, a value that fails to decrypt reads as false.
        return Boolean.parseBoolean(readString(context, buildPrefsName(group, true), key, deflValue));
    }

    /**
     * Writes a String value in shared preferences that are persistent, synchronously.
     *
     * @param group the group to write to.
     * @param key   the key to write.
     * @param value the value to write.
     */
    @Override
    @WorkerThread
    public void putSecureString(@NonNull String group, @NonNull String key, @Nullable String value) {
        // Blocks until written, unlike putPersistentString.
        writeStringSync(context, buildPrefsName(group, true), key, value);
    }

    /**
     * Reads the keys in preferences that are persistent.
     *
     * @param group the group to read.
     * @return the set of keys in given group.
     */
    @Override
    @NonNull
    public Set<String> getStringSet(@NonNull final  String group) {
        return readAllKeys(context, buildPrefsName(group, true));
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    @Override
    public VersionedPreferences.ApiVersion getVersion() {
        return apiVersion;
    }

    /**
     * Two versioned preferences are equals if they share the same api version
     *
     * @param preferences the other versioned preference to compare with
     *
     * @return true if preferences in parameter has the same version as this preferences
     */
    @Override
    public boolean equals(Object preferences) {
        // null is not an instance of VersionedPreferences, so equals(null) is false.
        if (!(preferences instanceof VersionedPreferences)) {
            return false;
        }

        // preferences are the same (a.k.a same api version) if they share the same api version
        VersionedPreferences otherPreferences = (VersionedPreferences) preferences;
        // Any VersionedPreferences with the same version counts as equal, including other
        // implementations. Files and registered groups are not compared.
        return otherPreferences.getVersion() == this.getVersion();
    }

    /**
     * Registers group names cleared by clearAll and clearAllSync.
     *
     * @param groupNames the group names to register.
     */
    @Override
    public void clearKeys(String... groupNames) {
        // The array is added only when its first element is non-null. A null array, an empty
        // array, or one that starts with null adds nothing.
        if (groupNames != null && groupNames.length > 0) {
            if (groupNames[0] != null) {
                // Names are appended, so repeated registrations are kept as duplicates.
                Collections.addAll(this.groupNames, groupNames);
            }
        }
    }

}
