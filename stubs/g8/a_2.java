// Stand-in: an obfuscated annotation type of an outside library that no registry serves under this name, written from its uses.
package g8;

/**
 * Retention kinds named by the {@link e} annotation.
 */
public enum a_2 {
    SOURCE,
    BINARY
}
