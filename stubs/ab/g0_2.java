// Stand-in: an obfuscated annotation type of an outside library that no registry serves under this name, written from its uses.
package ab;

import org.checkerframework.framework.qual.TypeUseLocation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Restricts the type locations where the annotated qualifier may be written.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface g0_2 {
    TypeUseLocation[] value();
}
