/*
 * Empty class whose private constructor stops instantiation; nothing else is declared.
 */
package app.messaging;

public final class Utils {
    private Utils() {}
}
