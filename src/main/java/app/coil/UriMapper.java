/*
 * Converts an Android platform Uri into Coil's own Uri type through Coil's Android conversion
 * helper.
 */
package app.coil;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;

import coil3.Uri_androidKt;
import coil3.request.Options;

public final class UriMapper implements app.coil.Mapper<Uri, coil3.Uri> {

    @Override
    @NotNull
    public coil3.Uri map(@NotNull Uri data, @NotNull Options options) {
        return Uri_androidKt.toCoilUri(data);
    }
}
