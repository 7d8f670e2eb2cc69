package g8;

/**
 * Element kinds named by the {@link f} annotation.
 */
public enum b {
    TYPE,
    PROPERTY
}
