// Stand-in: an obfuscated annotation type of an outside library that no registry serves under this name, written from its uses.
package g8;

/**
 * Element kinds named by the {@link f} annotation.
 */
public enum b {
    TYPE,
    PROPERTY
}
