package qualifiers;

/**
 * Kinds of literal values a qualifier can apply to.
 */
public enum ValueKind {
    PRIMITIVE,
    STRING
}
