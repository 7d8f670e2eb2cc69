package app.coil;

import org.jetbrains.annotations.NotNull;

import coil3.Uri;
import coil3.p0_2;
import coil3.request.Options;

import okio.Path;

public final class OkioPathMapper implements app.coil.Mapper<Path, Uri> {
    @Override
    @NotNull
    public Uri map(@NotNull Path data, @NotNull Options options) {
        // The path's string form becomes the path of a file-scheme Uri.
        return p0_2.b("file", null, data.toString(), null, null, null, 58, null);
    }
}
