package qualifierframework;

/**
 * Type locations that a qualifier can be restricted to.
 */
public enum TypeUseLocation {
    EXCEPTION_PARAMETER,
    UPPER_BOUND
}
