/*
 * Holds no members; the private constructor stops instances being created.
 */
package buildinfo;

public final class Constants {

    private Constants() {}
}
