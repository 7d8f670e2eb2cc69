/*
 * Repeatable method and constructor annotation holding two required string arrays, value and
 * methods; repeated uses are wrapped in Container at compile time.
 */
package qualifiers;

import meta.Precondition;
import meta.QualifierElement;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Precondition(qualifier = DefaultQualifier.class)
@Documented
@Repeatable(MethodMatchQualifier.Container.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodMatchQualifier {
    String[] value();

    @QualifierElement("value")
    String[] methods();

    @Precondition(qualifier = DefaultQualifier.class)
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface Container {
        // Holds the repeated annotations; its targets and runtime retention match the outer
        // annotation, as Java requires.
        MethodMatchQualifier[] value();
    }
}
