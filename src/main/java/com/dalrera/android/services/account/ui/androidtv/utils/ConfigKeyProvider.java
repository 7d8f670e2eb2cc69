/*
 * Returns one of two configuration keys, selected by index. Each key is produced at call time by
 * passing a fixed encrypted string to the inherited CipherUtils.decrypt. init does nothing.
 */
package com.dalrera.android.services.account.ui.androidtv.utils;

import android.annotation.SuppressLint;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.dalrera.android.services.common.security.CipherUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Key provider implementation.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ConfigKeyProvider extends CipherUtils {

    private static final Logger logger = LoggerFactory.getLogger(ConfigKeyProvider.class);

    /**
     * 0 and 1 are the only values ConfigKeyType allows. The IntDef has source retention, so the
     * check happens only in tooling, not at run time.
     */
    public static final int DEFAULT_KEY_INDEX = 0;

    public static final int ALTERNATE_KEY_INDEX = 1;

    @IntDef(value = {DEFAULT_KEY_INDEX, ALTERNATE_KEY_INDEX})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfigKeyType {}

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static void init(){}

    @SuppressLint("SwitchIntDef")
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static String getKey(@ConfigKeyType int index) {
        try {
            String key = null;
            // Any other index throws IllegalArgumentException, and the catch below turns it into
            // an empty string, just as it does for a decrypt failure; callers therefore get ""
            // instead of an exception.
            switch (index) {
                case DEFAULT_KEY_INDEX:
                    key = CipherUtils.decrypt("AC02A94AD86A8D147B0EC9A9A9A93A627E818E08DCE44BA9BFB5CB0437CE2A87324CC2EF");
                    break;
                case ALTERNATE_KEY_INDEX:
                    key = CipherUtils.decrypt("6897C7F6B0425ABFB3B68F843C5643CA9F626E8D58309FC07A");
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            return key;
        } catch (Exception ex) {
            return "";
        }
    }

}
