// Stand-in: an obfuscated annotation type of an outside library that no registry serves under this name, written from its uses.
package f8;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Meta-annotation carried by the marker annotations of parameters, methods and fields.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface d {
}
