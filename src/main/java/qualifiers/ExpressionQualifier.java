/*
 * Repeatable method and constructor annotation with three required members; the compiler gathers
 * repeated uses into Container.
 */
package qualifiers;

import meta.ConditionalPostcondition;
import meta.InheritedMarker;
import meta.QualifierElement;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ConditionalPostcondition(qualifier = DefaultQualifier.class)
@InheritedMarker
@Documented
@Repeatable(ExpressionQualifier.Container.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface ExpressionQualifier {
    String[] expression();

    boolean result();

    // Tagged QualifierElement with the string value; like expression and result, it has no
    // default.
    @QualifierElement("value")
    String[] methods();

    @ConditionalPostcondition(qualifier = DefaultQualifier.class)
    @InheritedMarker
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface Container {
        // Mirrors the outer targets and runtime retention, as Java requires of a container for
        // repeated annotations.
        ExpressionQualifier[] value();
    }
}
