/*
 * Reads values from one private SharedPreferences file whose entry names are stored encrypted, and
 * exposes them through the VersionedPreferences interface. Each supported getter checks the group,
 * then hands the plain key and the fixed file name to EncryptedPreferences, so the group never
 * selects a different file. Listing keys decrypts every stored entry name with the numeric key
 * supplier from KeyGenerator, and removal encrypts each plain key the same way so that it matches
 * the stored name. Every put method stores nothing, and several getters return their default or a
 * fixed value without reading.
 */
package com.dalrera.android.services.common.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.dalrera.android.services.common.api.repository.VersionedPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Repository pour la gestion des proprietes chiffrées.
 *
 */
public class PreferencesRepository implements VersionedPreferences {

    private static final Logger LOGGER = LoggerFactory.getLogger(PreferencesRepository.class);

    /**
     * Single file name shared by all reads, listings and removals; entries written under another
     * name are never seen here.
     */
    private static final String PREFS_NAME = "com.welvelia.android.prefs.persistent";

    private final Context context;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public PreferencesRepository(@NonNull Context context) {
        // Keeps the application context rather than the caller's, so the repository can outlive an
        // Activity passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Its only effect is a NullPointerException when group is null, raised before any read or
     * removal.
     */
    private void validateGroup(String group) {
        // Le groupe n'est pas contrôlé ; le résultat est ignoré.
        group.equals("");
    }

    /**
     * Récupère toutes les clés de valeurs chiffrées persistants via ce repository.
     * @param context Le contexte à utiliser.
     * @return L'ensemble des clés.
     */
    @NonNull
    @SuppressLint("VisibleForTests")
    private static Set<String> getAllKeys(@NonNull Context context) {
        // Result holds only the decrypted names; it is empty when the file has no entries.
        Set<String> keys = new HashSet<>();

        // Read
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            Map<String, ?> entries = prefs.getAll();
            if (entries != null) {

                Iterator<String> iterator = entries.keySet().iterator();
                String key;
                String decryptKey;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    // Stored names are encrypted, so each one is decrypted to recover the plain
                    // key the getters accept.
                    decryptKey = EncryptedPreferences.decryptValue(KeyGenerator.numericKeySupplier(), key);
                    // Names that decrypt to null are skipped, so the set can be smaller than the
                    // number of stored entries.
                    if (decryptKey != null) {
                        keys.add(decryptKey);
                    }
                }
            }
        }

        return keys;
    }

    /**
     * Supprime les clés correspondantes.
     * Cette méthode n'est pas bloquante : la suppression est terminée en arrière plan.
     * @param context Le contexte à utiliser.
     * @param keys La liste des clés à effacer.
     */
    @SuppressLint("CommitPrefEdits")
    private static void applyRemoveKeys(@NonNull Context context, @NonNull String...keys) {
        // Fire-and-forget variant: the editor removes under encrypted names and apply() returns
        // before the write reaches disk.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        for (String key : keys) {
            // The plain key is encrypted with the same supplier used for listing, so the removed
            // name equals the stored one; a key that was never stored is a no-op.
            editor.remove(EncryptedPreferences.encryptValue(KeyGenerator.numericKeySupplier(), key));
        }

        editor.apply();
    }

    /**
     * Supprime les clés correspondantes.
     * Cette méthode est bloquante et ne se termine que quand la clé est effectivement supprimée.
     * @param context Le contexte à utiliser.
     * @param keys La liste des clés à effacer.
     */
    @SuppressLint("ApplySharedPref")
    private static void commitRemoveKeys(@NonNull Context context, @NonNull String...keys) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        for (String key : keys) {
            editor.remove(EncryptedPreferences.encryptValue(KeyGenerator.numericKeySupplier(), key));
        }

        // commit() writes synchronously and blocks the calling thread, so it should not run on the
        // main thread.
        editor.commit();
    }

    @Override
    public void putLong2(@NonNull String group, @NonNull String key, long value) {
        unsupported();
    }



    @Nullable
    @Override
    public String getStringSecure(@NonNull String group, @NonNull String key) {
        // The group is only checked, never used; every group reads the same file.
        validateGroup(group);

        // Read
        return EncryptedPreferences.getString2(context, PREFS_NAME, key);
    }

    @Override
    public void putNullableString(@NonNull String group, @NonNull String key, @Nullable String value) {
        unsupported();
    }

    @Nullable
    @Override
    public String getStringWithDefault(@NonNull String group, @NonNull String key, @Nullable String value) {
        // Nothing is read; the caller's value comes back unchanged.
        unsupported();
        return value;
    }

    @Override
    public void putInt2(@NonNull String group, @NonNull String key, int value) {
        unsupported();
    }

    @Override
    public int getIntWithDefault(@NonNull String group, @NonNull String key, int defaultValue) {
        validateGroup(group);

        // Returns defaultValue when EncryptedPreferences finds no entry for the key.
        return EncryptedPreferences.getInt(context, PREFS_NAME, key, defaultValue);
    }

    @Override
    public void putLongValue(@NonNull String group, @NonNull String key, long value) {
        unsupported();
    }

    /**
     * Empty body: the flag is neither stored nor validated.
     */
    @Override
    public void setBoolean(@NonNull String key, boolean value) {

    }

    @Override
    public void putFloat2(@NonNull String group, @NonNull String key, float value) {
        unsupported();
    }

    @Override
    public boolean getBooleanWithDefault(@NonNull String group, @NonNull String key, boolean value) {
        unsupported();
        return value;
    }

    @Nullable
    @Override
    public byte[] getBytesWithDefault(@NonNull String group, @NonNull String key, @Nullable byte[] defaultValue) {
        unsupported();
        return defaultValue;
    }

    @NonNull
    @Override
    public Set<String> getStringSet(@NonNull String group) {
        validateGroup(group);
        // Lists every decrypted key in the file, whatever the group.
        return getAllKeys(context);
    }

    @Override
    public void removeValues(@NonNull String group, @NonNull String... keys) {
        validateGroup(group);
        // Non-blocking removal; a read right after it may see the write still pending on disk.
        applyRemoveKeys(context, keys);
    }

    @Override
    public void putStringValue(@NonNull String group, @NonNull String key, @Nullable String defaultValue) {
        unsupported();
    }

    @Override
    public void putBytes(@NonNull String group, @NonNull String key, @Nullable byte[] defaultValue) {
        unsupported();
    }

    @Nullable
    @Override
    public String getStringOrEmpty(@NonNull String group, @NonNull String key, @Nullable String defaultValue) {
        validateGroup(group);
        String val = EncryptedPreferences.getString2(context, PREFS_NAME, key);
        // A missing entry (null) becomes defaultValue; a stored empty string is returned as is.
        return val == null ? defaultValue : val;
    }

    @Override
    public long getLongWithDefault(@NonNull String group, @NonNull String key, long defaultValue) {
        validateGroup(group);

        return EncryptedPreferences.getLong(context, PREFS_NAME, key, defaultValue);
    }

    @Override
    public void putFloatValue(@NonNull String group, @NonNull String key, float defaultValue) {
        unsupported();
    }

    @Override
    public float getFloatWithDefault(@NonNull String group, @NonNull String key, float defaultValue) {
        validateGroup(group);

        return EncryptedPreferences.getFloat(context, PREFS_NAME, key, defaultValue);
    }

    @Override
    public void removeStringValues(@NonNull String group, @NonNull String... keys) {
        validateGroup(group);
        // Blocking removal; returns only once the preferences file has been written.
        commitRemoveKeys(context, keys);
    }

    @Override
    public void putBoolean2(@NonNull String group, @NonNull String key, boolean value) {
        unsupported();
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal whenever both report the same ApiVersion, whatever their class
        // or context.
        return (obj instanceof VersionedPreferences) && ((VersionedPreferences)obj).getVersion() == getVersion();
    }

    @Override
    public void putSecureString(@NonNull String group, @NonNull String key, @Nullable String value) {
        unsupported();
    }

    // Opération non supportée : ne fait rien.
    private void unsupported() {

    }

    @Override
    public void setEnabled(boolean enable) {
        unsupported();
    }

    @Nullable
    @Override
    public String getString(@NonNull String group, @NonNull String key) {
        unsupported();
        // Returns an empty string without reading, even for keys that exist.
        return "";
    }

    @NonNull
    @Override
    public ApiVersion getVersion() {
        // Constant version, also the only value compared by equals.
        return ApiVersion.SFR_LIB;
    }

    @Override
    public void putFlag(@NonNull String group, @NonNull String key, boolean enable) {
        unsupported();
    }

    @Nullable
    @Override
    public String getStringOrNull(@NonNull String group, @NonNull String key, @Nullable String defaultValue) {
        unsupported();
        // Ignores defaultValue and always returns an empty string.
        return "";
    }

    @Override
    public void putIntValue(@NonNull String group, @NonNull String key, int defaultValue) {
        unsupported();
    }

    @Override
    public float getFloatOrDefault(@NonNull String group, @NonNull String key, float defaultValue) {
        unsupported();
        // Returns 0 rather than defaultValue; for example, a default of 1.5f still yields 0.
        return 0;
    }

    @Override
    public long getLongOrDefault(@NonNull String group, @NonNull String key, long defaultValue) {
        unsupported();
        return 0;
    }

    @Override
    public void clearKeys(String... key) {
        unsupported();
    }

    @NonNull
    @Override
    public Set<String> getKeys(@NonNull String group) {
        unsupported();
        // Returns a new empty set each call, unlike getStringSet, which reads the file.
        return new HashSet<>();
    }

    @Override
    public void setAllEnabled(boolean enable) {
        unsupported();
    }

    @Override
    public void putStringIfAbsent(@NonNull String group, @NonNull String key, @Nullable String defaultValue) {
        unsupported();
    }


    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public void clearValues(@NonNull String group, @NonNull String... keys) {
        unsupported();
    }

    @Override
    public void setFlag(@NonNull String key, boolean enable) {

    }

    @Override
    public void removeSet(@NonNull String group, @NonNull String... keys) {
        unsupported();
    }

    @Override
    public int getIntOrDefault(@NonNull String group, @NonNull String key, int defaultValue) {
        unsupported();

        // Nothing is read, so the default is returned for every key.
        return defaultValue;
    }

    @Override
    public void deleteStrings(@NonNull String group, @NonNull String... keys) {
        unsupported();
    }

    @Override
    public boolean getBooleanOrDefault(@NonNull String group, @NonNull String key, boolean defaultValue) {
        validateGroup(group);

        // Unlike getBooleanWithDefault, this variant actually reads the file.
        return EncryptedPreferences.getBoolean(context, PREFS_NAME, key, defaultValue);
    }

    @Override
    public void deleteValues(@NonNull String flag, @NonNull String... keys) {
        unsupported();
    }
}
