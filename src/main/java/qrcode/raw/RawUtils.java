/*
 * Final class with no declared members, holding no state and offering no methods.
 */
package qrcode.raw;

public final class RawUtils {
}
