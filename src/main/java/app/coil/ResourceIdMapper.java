/*
 * Turns a drawable resource id into an android.resource URI under the app's package name. It
 * returns null when the id does not resolve to a resource.
 */
package app.coil;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coil3.Uri;
import coil3.UriKt;
import coil3.request.Options;

public final class ResourceIdMapper implements app.coil.Mapper {

    /**
     * An id counts as valid when the resources can name its entry. An unknown id throws
     * NotFoundException, which yields false.
     */
    private boolean isValidResource(@DrawableRes int resId, Context context) {
        try {
            final String resourceName = context.getResources().getResourceEntryName(resId);
            return resourceName != null;
        } catch (Resources.NotFoundException ignored) {
            return false;
        }
    }

    /**
     * Raw-type bridge: the input must be a Number, and its int value is passed to the typed
     * overload below.
     */
    @Override
    public Object map(Object data, Options options) {
        return map(((Number) data).intValue(), options);
    }

    @Nullable
    public Uri map(@DrawableRes int resId, @NotNull Options options) {
        if (isValidResource(resId, options.getContext())) {
            final String data = "android.resource://" + options.getContext().getPackageName() + "/" + resId;
            return UriKt.toUri(data);
        }
        return null;
    }
}
