/*
 * Reads typed values from a named SharedPreferences file in which both the entry names and the
 * values are AES-encrypted and hex-encoded. A key name is encrypted with the numeric seed supplier
 * to find the stored entry. The stored value is then decrypted with the hex seed supplier and
 * parsed. Both directions take the supplier's seed, stretch it to 16 bytes in deriveKey, run AES,
 * and convert between bytes and hex. A missing entry yields the caller's default, and a decryption
 * failure yields null inside decryptValue.
 */
package com.dalrera.android.services.common.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedPreferences {

    private static final Logger LOG = LoggerFactory.getLogger(EncryptedPreferences.class);

    private static String getRawEncryptedValue(Context context, String preferencename, String key) {
        final SharedPreferences pref = context.getSharedPreferences(preferencename, Context.MODE_PRIVATE);
        // The lookup only matches if encrypting the same key name gives the same text each time.
        // If encryptValue fails, it returns the plain key, so the lookup then uses the unencrypted
        // name.
        return pref.getString(encryptValue(KeyGenerator.numericKeySupplier(), key), null);
    }

    public static boolean getBoolean(Context context, String preferencename, String key, boolean defvalue) {
        String s = getRawEncryptedValue(context, preferencename, key);
        if (s == null) {
            return defvalue;
        } else {
            // decryptValue returns null when decryption fails, and Boolean.parseBoolean(null) is
            // false. A corrupt entry therefore reads as false, not as defvalue.
            return Boolean.parseBoolean(decryptValue(KeyGenerator.hexKeySupplier(), s));
        }
    }

    public static float getFloat(Context context, String preferencename, String key, float defvalue) {
        String s = getRawEncryptedValue(context, preferencename, key);
        if (s != null) {
            s = decryptValue(KeyGenerator.hexKeySupplier(), s);
            if (s != null) {
                // Decrypted text that is not numeric throws NumberFormatException here, and
                // nothing catches it. The same holds for the int and long getters.
                return Float.parseFloat(s);
            }
        }
        return defvalue;
    }

    public static int getInt(Context context, String preferencename, String key, int defaultValue) {
        String value = getRawEncryptedValue(context, preferencename, key);
        if (value != null) {
            value = decryptValue(KeyGenerator.hexKeySupplier(), value);
            if (value != null) {
                return Integer.parseInt(value);
            }
        }
        return defaultValue;
    }

    public static long getLong(Context context, String preferencename, String key, long defaultValue) {
        String value = getRawEncryptedValue(context, preferencename, key);
        if (value != null) {
            value = decryptValue(KeyGenerator.hexKeySupplier(), value);
            if (value != null) {
                return Long.parseLong(value);
            }
        }
        return defaultValue;
    }

    public static String getString2(Context context, String preferencename, String key) {
        String value = getRawEncryptedValue(context, preferencename, key);
        if (value == null) {
            return null;
        } else {
            // Returns null both for a missing entry and for a failed decryption. A stored empty
            // string comes back as "".
            return decryptValue(KeyGenerator.hexKeySupplier(), value);
        }
    }

    @VisibleForTesting
    public static String decryptValue(@NonNull DalreraCrypto.SeedGenerator seedGenerator, @NonNull String encrypted) {
        // Empty ciphertext maps to an empty string, matching how encryptValue turns "" into "".
        if (encrypted.length() > 0) {
            try {
                return decryptString(seedGenerator, encrypted);
            } catch (Exception e) {
                return null;
            }
        } else {
            return ""; // empty input, return empty value
        }
    }

    private static byte[] aesDecrypt(@Nullable byte[] seed, byte[] encrypted) throws Exception {
        // If deriveKey returned null for an empty seed, constructing SecretKeySpec throws.
        // decryptValue catches that and returns null.
        Key skeySpec = new SecretKeySpec(seed, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    public static String encryptValue(DalreraCrypto.SeedGenerator seedGenerator, String s) {
        if (s == null) {
            return null;
        }

        try {
            if (s.length() > 0) {
                return encryptString(seedGenerator, s);
            } else {
                return "";
            }
        } catch (Exception e) {
            // When encryption fails, the plain text is returned, so callers may write or look up
            // unencrypted text.
            return s; // failed to encrypted, return raw value
        }
    }

    @SuppressLint("TrulyRandom")
    private static byte[] aesEncrypt(byte[] seed, byte[] cleartext) throws Exception {
        Key skeySpec = new SecretKeySpec(seed, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(cleartext);
    }

    private static String decryptString(@NonNull DalreraCrypto.SeedGenerator seedGenerator, @Nullable String encrypted) throws Exception {
        byte[] seed = seedGenerator.generateSeed();
        seed = deriveKey(seed);
        final byte[] bytes = encrypted != null ? DalreraCrypto.hexToBytes(encrypted) : null;
        byte[] cleartext = aesDecrypt(seed, bytes);
        // This decodes with the platform default charset, matching the plain getBytes() used in
        // encryptString.
        return new String(cleartext);
    }

    private static String encryptString(DalreraCrypto.SeedGenerator seedGenerator, String cleartext) throws Exception {
        final byte[] seed = seedGenerator.generateSeed();
        final byte[] bytes = deriveKey(seed);
        final byte[] encrypted = aesEncrypt(bytes, cleartext.getBytes());
        return DalreraCrypto.toHexString(encrypted);
    }

    @Nullable
    private static byte[] deriveKey(@Nullable byte[] seed) {
        if (seed == null || seed.length <= 0) {
            return null;
        }

        // Example: a 6-byte seed s0..s5 gives the key s0..s5 s0..s5 s0..s3. A seed longer than 16
        // bytes contributes only its first 16 bytes. Sixteen bytes is an AES-128 key.
        byte[] keyBytes = new byte[16];
        int seedLength = seed.length;
        for (int i = 0; i < 16; i++) {
            keyBytes[i] = seed[i % seedLength];
        }
        return keyBytes;
    }

}
