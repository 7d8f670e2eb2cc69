package p5;

/**
 * Modifiers named by {@link l}.
 */
public enum p_2 {
    FINAL
}
