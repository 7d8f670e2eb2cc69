package g8;

/**
 * Retention kinds named by the {@link e} annotation.
 */
public enum a_2 {
    SOURCE,
    BINARY
}
