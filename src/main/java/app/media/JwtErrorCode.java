/*
 * Pairs each JWT error with two strings: a colon-prefixed code such as "jwt:wrong-channel" and a
 * camel-case value such as "jwtWrongChannel". The constants, their fields and the entries list are
 * fixed once the enum is initialised.
 */
package app.media;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Codes erreur JWT
 */
public enum JwtErrorCode {
    INVALID_TOKEN_HEADER("jwt:invalid-token-header", "jwtInvalidTokenHeader"),

    INVALID_SESSION_ID_FORMAT("jwt:invalid-session-id-format", "jwtInvalidSessionIdFormat"),

    INVALID_KEY_FORMAT("jwt:invalid-key-format", "jwtInvalidKeyFormat"),

    /**
     * Unlike the other codes, this one uses an underscore after the prefix rather than hyphens.
     */
    MISSING_EXP("jwt:missing_exp", "jwtMissingExp"),

    EXPIRED_SESSION_ID("jwt:expired-session-id", "jwtExpiredSessionId"),

    WRONG_CHANNEL("jwt:wrong-channel", "jwtWrongChannel");

    /**
     * Built once from values(), so getEntries always returns this same list in declaration order.
     */
    private static final EnumEntries<JwtErrorCode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String wsCode;

    @NotNull
    private final String errorValue;

    JwtErrorCode(@NotNull final String wsCode,
                 @NotNull final String errorValue) {
        this.wsCode = wsCode;
        this.errorValue = errorValue;
    }

    @NotNull
    public static EnumEntries<JwtErrorCode> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getWsCode() {
        return this.wsCode;
    }

    @NotNull
    public final String getErrorValue() {
        return this.errorValue;
    }
}
