/*
 * Singleton that looks up exponents and logarithms in 256-entry tables, which a static block fills
 * once before first use. It also offers a rectangle overlap test.
 */
package qrcode.internals;

import bb.l;

public final class GaloisField {
    @l
    public static final GaloisField INSTANCE = new GaloisField();
    @l
    private static final int[] LOG_TABLE;
    @l
    private static final int[] EXP_TABLE = new int[256];

    // Builds the GF(256) exponent and logarithm tables.
    static {
        int[] logTable = new int[256];
        LOG_TABLE = logTable;
        // The first eight entries are powers of two. Each later entry XORs four earlier ones, e.g.
        // EXP_TABLE[8] = 16 ^ 8 ^ 4 ^ 1 = 29.
        int i = 8;
        for (int j = 0; j < 8; j++) {
            EXP_TABLE[j] = 1 << j;
        }
        while (i < 256) {
            int[] expTable = EXP_TABLE;
            expTable[i] = expTable[i - 4] ^ expTable[i - 5] ^ expTable[i - 6] ^ expTable[i - 8];
            i++;
        }
        // Only indices 0 to 254 are inverted; when two of those hold the same value, the later
        // index wins.
        for (int k = 0; k < 255; k++) {
            logTable[EXP_TABLE[k]] = k;
        }
    }

    private GaloisField() {
    }

    public final int exp(int exponent) {
        // Exponents are shifted by steps of 255 into 0 to 255, e.g. -1 becomes 254 and 300 becomes
        // 45.
        while (exponent < 0) {
            exponent += 255;
        }
        while (exponent >= 256) {
            exponent -= 255;
        }
        return EXP_TABLE[exponent];
    }

    public final int log(int value) {
        // There is no range check, so a value outside 0 to 255 throws
        // ArrayIndexOutOfBoundsException.
        return LOG_TABLE[value];
    }

    // True when the two rectangles do not overlap.
    public final boolean isSeparate(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // Rectangles whose edges just touch count as overlapping: with x1 + w1 == x2 the x test is
        // false.
        return w1 + x1 < x2 || x1 > x2 + w2 || h1 + y1 < y2 || y1 > y2 + h2;
    }
}
