/*
 * Member-less runtime qualifier for type uses and type parameters. It is marked as the top
 * qualifier with no parents, defaults to lower-bound locations and is tied to the null literal
 * kind.
 */
package app.annotations4;

import qualifiers.DefaultLocations;
import qualifiers.LiteralKind;
import qualifiers.LiteralQualifier;
import qualifiers.QualifierMarker;
import qualifiers.QualifierParents;
import qualifiers.TopQualifierMarker;
import qualifiers.TypeLocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * TypeBoundsAnnotation lists this qualifier as its parent, so that annotation sits below this one.
 */
@LiteralQualifier(LiteralKind.NULL)
@DefaultLocations(
    TypeLocation.LOWER_BOUND
)
@QualifierParents({
})
@TopQualifierMarker
@QualifierMarker
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface TypeQualifierAnnotation {
}
