/*
 * Documented, source-retained qualifier with no parents. Its empty @Target bars direct use, so it
 * can appear only as a member type inside other annotation declarations.
 */
package app.marker;

import qualifiers.QualifierMarker;
import qualifiers.QualifierParents;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierParents(
        {}
)
@QualifierMarker
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface DeclarationMarker {
}
