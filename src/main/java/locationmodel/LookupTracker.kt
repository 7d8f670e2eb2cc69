package locationmodel

public interface LookupTracker {
    /**
     * No-op tracker that reports disabled and ignores every recorded lookup.
     */
    public object None : LookupTracker {
        override val isEnabled: Boolean get() = false
        override fun recordLookup(filePath: String, position: Position, scopeFqName: String, scopeKind: SymbolKind, name: String) {}
    }

    public val isEnabled: Boolean

    /**
     * Records a lookup for a symbol with name [name] in the scope described by [scopeFqName] and [scopeKind],
     * located in [filePath] at [position].
     */
    public fun recordLookup(filePath: String, position: Position, scopeFqName: String, scopeKind: SymbolKind, name: String)
}
