package app.coil;

import org.jetbrains.annotations.NotNull;

import coil3.Uri;
import coil3.p0_2;
import coil3.request.Options;

import java.io.File;

public final class FileMapper implements app.coil.Mapper<File, Uri> {
    @Override
    @NotNull
    public Uri map(@NotNull File data, @NotNull Options options) {
        // Uses the file's path as given, without making it absolute, under the file scheme.
        return p0_2.b("file", null, data.getPath(), null, null, null, 58, null);
    }
}
