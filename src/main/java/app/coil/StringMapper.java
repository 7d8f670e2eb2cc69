/*
 * Hands the string straight to Coil's URI parser and returns the parsed result.
 */
package app.coil;

import org.jetbrains.annotations.NotNull;

import coil3.Uri;
import coil3.UriKt;
import coil3.request.Options;

public final class StringMapper implements app.coil.Mapper<String, Uri> {
    @Override
    @NotNull
    public Uri map(@NotNull String data, @NotNull Options options) {
        return UriKt.toUri(data);
    }
}
