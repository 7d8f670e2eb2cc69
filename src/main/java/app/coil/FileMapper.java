/*
 * Converts a java.io.File into a Coil "file" URI built from the file's path, with Okio's platform
 * directory separator used to split segments.
 */
package app.coil;

import org.jetbrains.annotations.NotNull;

import coil3.Uri;
import coil3.UriKt;
import coil3.request.Options;
import okio.Path;

import java.io.File;

public final class FileMapper implements app.coil.Mapper<File, Uri> {
    @Override
    @NotNull
    public Uri map(@NotNull File data, @NotNull Options options) {
        return UriKt.Uri("file", null, data.getPath(), null, null, Path.DIRECTORY_SEPARATOR);
    }
}
