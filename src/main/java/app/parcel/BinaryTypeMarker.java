package app.parcel;

import g8.a_2;
import g8.b;
import g8.e;
import g8.f;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@e(a_2.BINARY)
@f(allowedTargets = {b.TYPE})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE_USE})
public @interface BinaryTypeMarker {
}
