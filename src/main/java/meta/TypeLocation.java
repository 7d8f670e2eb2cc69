package meta;

/**
 * Type locations that a qualifier can be restricted to.
 */
public enum TypeLocation {
    EXPLICIT_LOWER_BOUND,
    EXPLICIT_UPPER_BOUND
}
