/*
 * Repeatable method and constructor annotation with required value and methods arrays; with no
 * Retention meta-annotation it defaults to CLASS, so reflection cannot read it.
 */
package qualifiers;

import meta.InheritedMarker;
import meta.Postcondition;
import meta.QualifierElement;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Postcondition(qualifier = DefaultQualifier.class)
@InheritedMarker
@Repeatable(MethodQualifier.Container.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodQualifier {
    String[] value();

    @QualifierElement("value")
    String[] methods();

    @Postcondition(qualifier = DefaultQualifier.class)
    @InheritedMarker
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface Container {
        // The container keeps RUNTIME retention, which Java allows because it lasts at least as
        // long as the repeated annotation.
        MethodQualifier[] value();
    }
}
