/*
 * Deprecated method annotation kept in class files but not visible at runtime, with one required
 * string-array value.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Deprecated
@Retention(RetentionPolicy.CLASS)
public @interface MethodTagA {
  String[] value();
}
