/*
 * Each accessor passes b.a a new Exception, which captures the current stack, along with a class's
 * simple name.
 */
package _COROUTINE;

import annotations.NotNull;

public final class a_2 {
    @NotNull
    public final StackTraceElement a() {
        return b.a(new Exception(), c.class.getSimpleName());
    }

    @NotNull
    public final StackTraceElement b() {
        return b.a(new Exception(), d.class.getSimpleName());
    }
}
