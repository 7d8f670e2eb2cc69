package annotationmeta;

/**
 * Retention kinds named by {@link RetainedAs}.
 */
public enum RetentionKind {
    BINARY
}
