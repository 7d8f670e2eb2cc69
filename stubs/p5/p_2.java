// Stand-in: an obfuscated annotation type of an outside library that no registry serves under this name, written from its uses.
package p5;

/**
 * Modifiers named by {@link l}.
 */
public enum p_2 {
    FINAL
}
