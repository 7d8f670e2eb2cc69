/*
 * Member-less runtime annotation for type uses and type parameters, tagged as a receiver marker
 * whose qualifier locations are RECEIVER and RETURN.
 */
package app.annotations4;

import qualifiers.QualifierLocations;
import qualifiers.ReceiverMarker;
import qualifiers.TypeLocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierLocations({
    TypeLocation.RECEIVER,
    TypeLocation.RETURN
})
@ReceiverMarker
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
public @interface ReceiverReturnAnnotation {
}
