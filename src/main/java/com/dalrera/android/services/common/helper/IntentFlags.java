package com.dalrera.android.services.common.helper;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class which sets and reads a flag on an intent.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class IntentFlags {

    private static final Logger LOGGER = LoggerFactory.getLogger(IntentFlags.class);

    /**
     * setFlag and isFlagSet share this extra key. Changing it makes intents flagged under the old
     * key read as unflagged.
     */
    private static final String FLAG_KEY = "ih_bkb_ipa";

    /**
     * Searches for an existing flag on the intent.
     * @param intent The intent to be checked.
     * @return True if the flag is found, false otherwise.
     */
    public static boolean isFlagSet(@NonNull Intent intent) {
        // An intent without this extra reads as not flagged.
        return intent.getBooleanExtra(FLAG_KEY, false);
    }

    /**
     * Sets a flag on the intent.
     * @param intent The intent to be flagged. In case null is provided, nothing will be done.
     */
    public static void setFlag(@Nullable Intent intent) {
        // A null intent is ignored rather than rejected.
        if (intent != null) {
            intent.putExtra(FLAG_KEY, true);
        }
    }
}
