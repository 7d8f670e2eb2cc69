/*
 * Type-use qualifier declared directly below TypeMarker through SubtypeOf, carrying string tags
 * that are empty when none are given. It is flagged as its hierarchy's default and restricted to
 * exception-parameter and upper-bound locations.
 */
package annotations3;

import qualifierframework.DefaultInHierarchy;
import qualifierframework.SubtypeOf;
import qualifierframework.TargetLocations;
import qualifierframework.TypeUseLocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@DefaultInHierarchy
@SubtypeOf(TypeMarker.class)
@TargetLocations({TypeUseLocation.EXCEPTION_PARAMETER, TypeUseLocation.UPPER_BOUND})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeTags {
    String[] value() default {};
}
