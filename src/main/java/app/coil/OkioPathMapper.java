/*
 * Converts an Okio Path into a Coil "file" URI from its string form, split on the platform
 * directory separator.
 */
package app.coil;

import org.jetbrains.annotations.NotNull;

import coil3.Uri;
import coil3.UriKt;
import coil3.request.Options;

import okio.Path;

public final class OkioPathMapper implements app.coil.Mapper<Path, Uri> {
    @Override
    @NotNull
    public Uri map(@NotNull Path data, @NotNull Options options) {
        return UriKt.Uri("file", null, data.toString(), null, null, Path.DIRECTORY_SEPARATOR);
    }
}
