/*
 * Two kinds of symbol; ordinals are 0 for PACKAGE and 1 for CLASSIFIER.
 */
package locationmodel;

public enum SymbolKind {
    PACKAGE, CLASSIFIER
}
