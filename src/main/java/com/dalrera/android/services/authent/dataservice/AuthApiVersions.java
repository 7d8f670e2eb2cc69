/*
 * Source-retention annotation that gathers the authentication API version strings "3", "3.1",
 * "3.2" and "4". It is dropped after compilation, so it can mark values only at source level. The
 * same four constants are repeated on AuthApiVersionConstants, which is reachable through
 * Companion.
 */
package com.dalrera.android.services.authent.dataservice;

import org.jetbrains.annotations.NotNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
public @interface AuthApiVersions {
    @NotNull
    public static final String VERSION_3 = "3";
    @NotNull
    public static final String VERSION_3_1 = "3.1";
    @NotNull
    public static final String VERSION_3_2 = "3.2";
    @NotNull
    public static final String VERSION_4 = "4";
    @NotNull
    AuthApiVersionConstants Companion = AuthApiVersionConstants.INSTANCE;

    final class AuthApiVersionConstants {
        @NotNull
        public static final String VERSION_3 = "3";
        @NotNull
        public static final String VERSION_3_1 = "3.1";
        @NotNull
        public static final String VERSION_3_2 = "3.2";
        @NotNull
        public static final String VERSION_4 = "4";
        /**
         * Single instance behind Companion; the private constructor keeps any other instance from
         * being made.
         */
        static final AuthApiVersionConstants INSTANCE = new AuthApiVersionConstants();

        private AuthApiVersionConstants() {
        }
    }
}
