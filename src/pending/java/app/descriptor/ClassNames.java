/*
 * Holds one value read from an external static field when the class initializes, and returns that
 * same value from a static getter.
 */
package app.descriptor;

import bb.l;

import kotlin.reflect.jvm.internal.impl.builtins.p_2;
import kotlin.reflect.jvm.internal.impl.name.c;

public final class ClassNames {
    @l
    private static final c annotationClassId = p_2.a_2.T;

    @l
    public static final c getAnnotationClassId() {
        return annotationClassId;
    }
}
