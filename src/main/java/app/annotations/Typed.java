/*
 * Declares a type-use and type-parameter qualifier kept at run time. BoundTo ties it to Nullable2,
 * the root of the hierarchy the other qualifiers here form.
 */
package app.annotations;

import qualifiers.BoundTo;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BoundTo(Nullable2.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface Typed {
}
