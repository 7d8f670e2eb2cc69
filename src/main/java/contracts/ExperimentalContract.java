/*
 * Opt-in marker that guards the contract types: RequiresOptIn makes users acknowledge it, and
 * CLASS retention keeps it in bytecode but hides it from runtime reflection.
 */
package contracts;

import annotationmeta.DocumentedAnnotation;
import annotationmeta.RetainedAs;
import annotationmeta.RetentionKind;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;

@DocumentedAnnotation
@RetainedAs(RetentionKind.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@RequiresOptIn
@SinceKotlin(version = "1.3")
public @interface ExperimentalContract {
}
