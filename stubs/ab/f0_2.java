// Stand-in: an obfuscated annotation type of an outside library that no registry serves under this name, written from its uses.
package ab;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the qualifiers that the annotated qualifier sits below; an empty list makes it a top qualifier.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface f0_2 {
    Class<? extends Annotation>[] value();
}
