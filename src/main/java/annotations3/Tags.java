/*
 * Runtime type annotation holding string tags, empty by default; through @Inherited, a subclass
 * carries it from an annotated superclass.
 */
package annotations3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Tags {
    String[] value() default {};
}
