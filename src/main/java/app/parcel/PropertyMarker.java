package app.parcel;

import g8.a_2;
import g8.b;
import g8.e;
import g8.f;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@e(a_2.SOURCE)
@f(allowedTargets = {b.PROPERTY})
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface PropertyMarker {
}
