package app.annotations3;

import ab.f0_2;
import ab.g0_2;
import ab.i0_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime and applicable only to type uses and type parameters.
 */
@Retention(RetentionPolicy.RUNTIME)
@f0_2(TypeHint.class)
@g0_2({i0_2.EXPLICIT_LOWER_BOUND, i0_2.EXPLICIT_UPPER_BOUND})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ExplicitBounds {
}
