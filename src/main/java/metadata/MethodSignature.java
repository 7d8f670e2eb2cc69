/*
 * Checker Framework qualifier ranked below TypeQualifierNickname, holding arrays of class names,
 * method names and integers. SignatureBounds is declared beneath it.
 */
package metadata;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(TypeQualifierNickname.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface MethodSignature {
    String[] className();

    String[] methodName();

    int[] params();
}
