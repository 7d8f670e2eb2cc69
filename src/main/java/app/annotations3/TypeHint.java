package app.annotations3;

import ab.f0_2;
import ab.h;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@h
@f0_2({})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeHint {
    // Empty by default; kept at runtime for type uses and type parameters.
    String[] value() default {};
}
