/*
 * Qualifies type uses and type parameters; SOURCE retention means the compiler discards it, so
 * only source-level tools see it, never reflection.
 */
package annotations5;

import meta.HiddenQualifier;
import meta.HierarchyDefault;
import meta.Supertypes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Supertypes({})
@HierarchyDefault
@HiddenQualifier
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface SourceTypeMarker {
}
