package app.annotations3;

import ab.a0_2;
import ab.p_2;
import ab.x_2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@x_2(qualifier = TypeHint.class)
@p_2
@Repeatable(FieldBinding.FieldBindings.class)
@Documented
public @interface FieldBinding {
    // A single "this" entry is used when no value is given.
    String[] value() default {"this"};

    /**
     * The field names.
     */
    @a0_2("value")
    String[] fields();


    // Container that lets FieldBinding appear more than once on the same method or constructor.
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @x_2(qualifier = TypeHint.class)
    @p_2
    @Documented
    @interface FieldBindings {
        FieldBinding[] value();
    }
}
