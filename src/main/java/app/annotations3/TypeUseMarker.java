/*
 * Declares a polymorphic qualifier for the TypeHint hierarchy, usable on type uses and type
 * parameters.
 */
package app.annotations3;

import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(TypeHint.class)
public @interface TypeUseMarker {
}
