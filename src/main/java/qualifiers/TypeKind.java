package qualifiers;

/**
 * Primitive type kinds that a qualifier can be the default for.
 */
public enum TypeKind {
    BOOLEAN,
    BYTE,
    CHAR,
    DOUBLE,
    FLOAT,
    INT,
    LONG,
    SHORT
}
