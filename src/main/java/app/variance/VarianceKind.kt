package app.variance

/**
 * Variance of a type parameter or argument: invariant, `in` or `out`.
 */
enum class VarianceKind {
    INV,
    IN,
    OUT,
}
