/*
 * Marks classes, interfaces, enums or annotation types with a member-less annotation that
 * reflection can read.
 */
package annotations5;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface TypeMarker {
}
