/*
 * Marks types with two class-array members, dependencies and modules, both defaulting to empty, so
 * the bare annotation is legal.
 */
package di;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ComponentDefinition {

    Class<?>[] dependencies() default {};

    Class<?>[] modules() default {};

    // As a nested member it is implicitly public and static, so it is written as
    // ComponentDefinition.Factory.
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    @interface Factory {
    }

    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    @interface Builder {
    }
}
