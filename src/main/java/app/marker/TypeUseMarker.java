/*
 * Qualifier with no parents for explicit lower and upper bounds on type uses and type parameters.
 * It has no @Retention, so it defaults to CLASS retention and cannot be read by reflection.
 */
package app.marker;

import qualifiers.QualifierLocations;
import qualifiers.QualifierParents;
import qualifiers.TypeLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@QualifierParents(
    {}
)
@QualifierLocations({
    TypeLocation.EXPLICIT_LOWER_BOUND,
    TypeLocation.EXPLICIT_UPPER_BOUND
})
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker {
}
