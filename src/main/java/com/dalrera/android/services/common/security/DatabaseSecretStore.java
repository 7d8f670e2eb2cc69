/*
 * Produces a random secret per group and key, stores it as bytes, and returns it as chars, and can
 * delete a database file with its journal. getOrCreateSecretChars first reads the registry store.
 * If nothing is stored, randomBytes makes 10 to 19 printable ASCII bytes, which are saved before
 * being returned. bytesToChars decodes the bytes as UTF-8. Because every generated byte is ASCII,
 * each byte becomes exactly one char.
 */
package com.dalrera.android.services.common.security;

import android.content.Context;

import androidx.annotation.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.SecureRandom;

import app.common.KeyValueStoreRegistry;

/**
 * Helper class for database key storage.
 */
public class DatabaseSecretStore {

    private static final Logger LOG = LoggerFactory.getLogger(DatabaseSecretStore.class);

    private static final String CHARSET_NAME = "UTF-8";
    private static final int MIN_LENGTH = 10;
    private static final int MAX_LENGTH = 20;
    private static final int MIN_CHAR = 33; // '!'
    private static final int MAX_CHAR = 126; // '~'

    @NonNull
    private static char[] bytesToChars(@NonNull byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        CharBuffer charBuffer = Charset.forName(CHARSET_NAME).decode(byteBuffer);
        // The buffer's limit is the number of decoded chars, so the array is sized to hold exactly
        // the decoded text.
        char[] chars = new char[charBuffer.limit()];
        charBuffer.get(chars);
        return chars;
    }

    public static void deleteDatabase(@NonNull Context context, @NonNull String dbName) {
        // database are commonly placed int /data/data/<package name>/databases
        File databases = new File(context.getApplicationInfo().dataDir + "/databases");
        File database = new File(databases, dbName);
        // The result of delete is ignored. The journal is removed only when it exists, so a
        // missing database or journal is not an error.
        database.delete();
        File journal = new File(databases, dbName+"-journal");
        if (journal.exists())
            journal.delete();
    }

    @NonNull
    private static byte[] randomBytes() {
        SecureRandom random = new SecureRandom();
        // nextInt(10) yields 0..9, so the length is 10..19.
        int length = MIN_LENGTH + random.nextInt(MAX_LENGTH - MIN_LENGTH);
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // nextInt(93) yields 0..92, so each byte is 33..125. These are single-byte ASCII
            // values, so UTF-8 decoding maps each one to one char.
            bytes[i] = (byte) (MIN_CHAR + random.nextInt(MAX_CHAR - MIN_CHAR));
        }
        return bytes;
    }

    public static char[] getOrCreateSecretChars(@NonNull Context context, @NonNull String group, @NonNull String key) {
        // A null default signals that no secret is stored. Any stored value, even an empty one, is
        // returned as it is.
        byte[] existingBytes = KeyValueStoreRegistry.getInstance(context).getBytesWithDefault(group, key, null);
        if (existingBytes != null) {
            return bytesToChars(existingBytes);
        }
        byte[] newBytes = randomBytes();
        // The secret is saved before it is returned, so the next call with the same group and key
        // reads back the same secret.
        KeyValueStoreRegistry.getInstance(context).putBytes(group, key, newBytes);
        return bytesToChars(newBytes);
    }

}
