/*
 * Type-use qualifier listing DefaultQualifier and QualifierValue as supertypes, allowed only on
 * explicit lower and upper bounds by its AllowedLocations.
 */
package qualifiers;

import meta.AllowedLocations;
import meta.Supertypes;
import meta.TypeLocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Supertypes({DefaultQualifier.class, QualifierValue.class})
@AllowedLocations({TypeLocation.EXPLICIT_LOWER_BOUND, TypeLocation.EXPLICIT_UPPER_BOUND})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface QualifierDefaults {
}
