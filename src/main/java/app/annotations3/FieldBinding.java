/*
 * Declares a repeatable method and constructor postcondition for the TypeHint qualifier. It is
 * inherited by overriding methods, and its fields element becomes the qualifier's value argument.
 */
package app.annotations3;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PostconditionAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@PostconditionAnnotation(qualifier = TypeHint.class)
@InheritedAnnotation
@Repeatable(FieldBinding.FieldBindings.class)
@Documented
public @interface FieldBinding {
    // Expressions the postcondition is about; written without arguments it refers to the receiver.
    String[] value() default {"this"};

    /**
     * The field names.
     */
    @QualifierArgument("value")
    String[] fields();


    // Container that lets FieldBinding repeat on one method or constructor. It carries the same
    // postcondition, inheritance and documentation meta-annotations as FieldBinding.
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @PostconditionAnnotation(qualifier = TypeHint.class)
    @InheritedAnnotation
    @Documented
    @interface FieldBindings {
        FieldBinding[] value();
    }
}
