/*
 * Checker Framework qualifier placed below TypeQualifier in the hierarchy. Written explicitly, it
 * is allowed only on explicit lower and upper bounds. Lower bounds with no written qualifier
 * receive it by default.
 */
package typeannotations;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@SubtypeOf(TypeQualifier.class)
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface BoundedType {
}
