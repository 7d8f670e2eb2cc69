/*
 * Type-use qualifier with an empty Supertypes list, kept at run time.
 */
package qualifiers;

import meta.HierarchyDefault;
import meta.Supertypes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Supertypes({})
@HierarchyDefault
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE,ElementType.TYPE_PARAMETER})
public @interface DefaultQualifier {
    // Defaults to an empty array, so it can be written bare as @DefaultQualifier.
    String[] value() default {};
}
