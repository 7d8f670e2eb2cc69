// Stand-in: an obfuscated annotation type of an outside library that no registry serves under this name, written from its uses.
package ab;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps an element of a contract annotation to the element of the qualifier it names.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface a0_2 {
    String value();
}
