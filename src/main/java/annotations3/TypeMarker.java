/*
 * Type-use qualifier at the top of its hierarchy: the empty SubtypeOf list gives it no supertype,
 * and TypeTags and TypeQualifier refer to it.
 */
package annotations3;

import qualifierframework.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf({})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeMarker {
}
