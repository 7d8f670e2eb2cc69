/*
 * Declares a documented annotation kept at run time for fields, methods or parameters; those
 * targets are given through ApplicableTargets, and it carries Marker.
 */
package app.annotation;

import markers.Marker;

import targets.ApplicableTargets;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Marker
@ApplicableTargets({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ExposedMember {
}
