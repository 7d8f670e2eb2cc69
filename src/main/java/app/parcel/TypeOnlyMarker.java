/*
 * Source-retained type-use marker for Kotlin and Java that is itself marked ExperimentalApi, so
 * Kotlin code applying it must opt in first.
 */
package app.parcel;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE})
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE})
@ExperimentalApi
public @interface TypeOnlyMarker {
}
