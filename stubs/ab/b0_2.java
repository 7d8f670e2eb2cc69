// Stand-in: an obfuscated annotation type of an outside library that no registry serves under this name, written from its uses.
package ab;

import org.checkerframework.framework.qual.TypeKind;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Makes the annotated qualifier the default for the given type kinds.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface b0_2 {
    TypeKind[] value();
}
