/*
 * Marks types with two class-array members, includes and subcomponents, both defaulting to empty,
 * so the bare annotation compiles.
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
public @interface ModuleDefinition {

    Class<?>[] includes() default {};

    Class<?>[] subcomponents() default {};
}
