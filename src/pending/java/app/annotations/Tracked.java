/*
 * Declares a documented method annotation retained at run time and meta-annotated with
 * MethodQualifier, with no elements to set.
 */
package app.annotations;

import qualifiers.MethodQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MethodQualifier @Documented @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface Tracked {
}
