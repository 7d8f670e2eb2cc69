/*
 * Method and constructor annotation with required values, kept only in class files.
 */
package qualifiers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodTargetQualifier {
    String[] value();
}
