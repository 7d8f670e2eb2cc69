// Stand-in: an obfuscated annotation type of an outside library that no registry serves under this name, written from its uses.
package g8;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an annotation type with the element kinds it may be applied to.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface f {
    b[] allowedTargets();
}
