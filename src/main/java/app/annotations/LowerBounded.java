/*
 * Declares a type-use qualifier placed directly below PrimitiveOnly through SubtypeOf, and marked
 * by DefaultFor as the one for the LOWER_BOUND location.
 */
package app.annotations;

import qualifiers.DefaultFor;
import qualifiers.SubtypeOf;
import qualifiers.TypeLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * It is retained at run time and usable on type uses and type parameters, like the other
 * qualifiers in this package.
 */
@DefaultFor(TypeLocation.LOWER_BOUND)
@SubtypeOf(PrimitiveOnly.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
    ElementType.TYPE_USE, ElementType.TYPE_PARAMETER
})
public @interface LowerBounded {
}
