/*
 * Type-use qualifier naming DefaultQualifier as its supertype; its single required value allows
 * the shorthand @QualifierValue("x").
 */
package qualifiers;

import meta.Supertypes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Supertypes(DefaultQualifier.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface QualifierValue {
    String value();
}
