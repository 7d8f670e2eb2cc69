package app.paint;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import annotations.NotNull;

import coil3.decode.DecodeUtils;
import coil3.size.Scale;

public final class BitmapPaints {

    /**
     * Builds a paint whose shader draws the bitmap scaled to fill the given size and centred in it.
     */
    @NotNull
    public static Paint createCoverPaint(@NotNull final Bitmap bitmap, final int width, final int height) {
        final Matrix matrix = new Matrix();
        // FILL takes the larger of the two axis ratios so the bitmap covers the whole area: a
        // 200x100 bitmap into 100x100 gives max(0.5, 1.0) = 1.0.
        final float scale = (float) DecodeUtils.computeSizeMultiplier(bitmap.getWidth(), bitmap.getHeight(), width, height, Scale.FILL);
        // Centres the scaled bitmap; in that example x = (100 - 200 * 1.0) / 2 = -50 and y = 0,
        // cropping equally on both sides.
        matrix.setTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
        // preScale applies the scale before the translation, so the offsets above are in target
        // pixels.
        matrix.preScale(scale, scale);
        // anti-alias and bitmap filtering flags
        final Paint paint = new Paint(3);
        // CLAMP repeats edge pixels if anything is drawn outside the scaled bitmap.
        final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        return paint;
    }
}
