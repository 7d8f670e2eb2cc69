/*
 * Narrows each char to a byte by keeping its low 8 bits, so U+0141 becomes 0x41; null input yields
 * null.
 */
package com.dalrera.android.services.common.helper;

import annotations.Nullable2;

public final class CharArrayUtils {
    @Nullable2
    public static final byte[] toByteArray(@Nullable2 char[] chars) {
        if (chars == null) {
            return null;
        }
        byte[] bytes = new byte[chars.length];
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) chars[i];
        }
        return bytes;
    }
}
