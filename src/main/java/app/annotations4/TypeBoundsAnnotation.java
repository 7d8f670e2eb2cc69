/*
 * Member-less runtime annotation for type uses and type parameters whose qualifier locations are
 * the explicit lower and upper bounds.
 */
package app.annotations4;

import qualifiers.QualifierLocations;
import qualifiers.QualifierParents;
import qualifiers.TypeLocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names TypeQualifierAnnotation as its only parent qualifier.
 */
@QualifierParents(
    TypeQualifierAnnotation.class
)
@QualifierLocations({
    TypeLocation.EXPLICIT_LOWER_BOUND,
    TypeLocation.EXPLICIT_UPPER_BOUND
})
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface TypeBoundsAnnotation {
}
