/*
 * Declares the top qualifier of its hierarchy, since it has no supertypes, and the default for
 * unannotated types. Its strings travel as qualifier arguments.
 */
package app.annotations3;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@DefaultQualifierInHierarchy
@SubtypeOf({})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeHint {
    String[] value() default {};
}
