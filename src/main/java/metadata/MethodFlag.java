/*
 * Method-only annotation with no elements. It is kept at runtime so reflection can detect it, and
 * it is included in generated Javadoc.
 */
package metadata;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MethodFlag {
}
