package qualifiers;

/**
 * Type locations named by the qualifier meta-annotations.
 */
public enum TypeLocation {
    LOWER_BOUND,
    RECEIVER,
    RETURN,
    EXPLICIT_LOWER_BOUND,
    EXPLICIT_UPPER_BOUND
}
