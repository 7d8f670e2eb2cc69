/*
 * Contract for producing javax.crypto Cipher objects and their algorithm parameters for two modes,
 * selected by the int constants in CipherModes. An implementation maps a mode to an alias, builds
 * the AlgorithmParameterSpec for that mode from a Context, and creates encrypt or decrypt ciphers
 * for a given Key.
 */
package com.dalrera.android.services.common.security.v2.generator;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import bb.l;
import bb.m;

import kotlin.annotation.AnnotationRetention;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public interface CipherGenerator {

    /**
     * Source-retained, so it is absent at runtime; MODE_PRIMARY is 0 and MODE_SECONDARY is 1.
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @Retention(RetentionPolicy.SOURCE)
    public @interface CipherModes {
        int MODE_PRIMARY = 0;
        int MODE_SECONDARY = 1;

        @l
        CipherModeHolder DEFAULT_HOLDER = CipherModeHolder.INSTANCE;

        /**
         * Non-instantiable holder whose single INSTANCE is exposed as DEFAULT_HOLDER; TYPE_A and
         * TYPE_B reuse the values 0 and 1.
         */
        final class CipherModeHolder {
            public static final int TYPE_A = 0;
            public static final int TYPE_B = 1;

            static final CipherModeHolder INSTANCE = new CipherModeHolder();

            private CipherModeHolder() {}
        }
    }

    @l
    String getAlias(int mode);

    @l
    AlgorithmParameterSpec createParameterSpec(@l Context context, int mode);

    /**
     * Both factories declare Exception, so callers must handle any failure in cipher setup.
     */
    @m
    Cipher createEncryptCipher(@m Key key) throws Exception;

    @l
    Cipher createDecryptCipher(@m Key key) throws Exception;
}
