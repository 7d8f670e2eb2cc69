// Stand-in: an obfuscated annotation type of an outside library that no registry serves under this name, written from its uses.
package p5;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an annotation type with the modifier that the annotated element is meant to carry.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface l {
    p_2 modifier();
}
