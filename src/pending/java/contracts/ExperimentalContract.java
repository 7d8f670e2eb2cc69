package contracts;

import annotationmeta.DocumentedAnnotation;
import annotationmeta.RetainedAs;
import annotationmeta.RetentionKind;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.d1_2;
import kotlin.h1_2;

/**
 * CLASS retention keeps it in class files but leaves it unreadable through reflection at runtime.
 */
@DocumentedAnnotation
@RetainedAs(RetentionKind.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@d1_2
@h1_2(version = "1.3")
public @interface ExperimentalContract {
}
