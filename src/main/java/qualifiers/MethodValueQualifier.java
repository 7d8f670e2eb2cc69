/*
 * Repeatable annotation on methods and constructors with two required string arrays; repeated uses
 * are wrapped in the nested Container, which shares its targets and retention.
 */
package qualifiers;

import meta.InheritedMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@InheritedMarker()
@Repeatable(MethodValueQualifier.Container.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodValueQualifier {
    String[] value();

    // Like value, it has no default, so each use must set both arrays.
    String[] methods();

    /**
     * Container annotation that aggregates several {@link MethodValueQualifier} annotations.
     */
    @InheritedMarker
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface Container {

        /**
         * Return the contained annotations.
         */
        MethodValueQualifier[] value();
    }
}
