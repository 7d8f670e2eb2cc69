package qualifiers;

/**
 * Kinds of literals a qualifier can apply to.
 */
public enum LiteralKind {
    NULL
}
