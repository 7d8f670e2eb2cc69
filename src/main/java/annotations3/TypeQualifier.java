/*
 * Polymorphic qualifier tied to the hierarchy rooted at TypeMarker, usable on type uses and type
 * parameters, and listed in generated API docs through @Documented.
 */
package annotations3;

import qualifierframework.PolymorphicQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@PolymorphicQualifier(TypeMarker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeQualifier {
}
