/*
 * Image view whose measure specs are rewritten by a RatioLayouts.RatioHelper before normal
 * ImageView measurement. The constructors create the helper, from XML attributes at runtime or as
 * a default instance in the layout editor. setImageBitmapAndRatio gives the helper the bitmap's
 * width and height before displaying the bitmap.
 */
package com.dalrera.android.services.alerting.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An ImageView capable of resizing itself to a given ratio.
 */
public class SFRConstantRatioImageView extends AppCompatImageView {

    private static final Logger LOGGER = LoggerFactory.getLogger(SFRConstantRatioImageView.class);

    private RatioLayouts.RatioHelper ratioHelper = null;

    public SFRConstantRatioImageView(Context context) {
        this(context, null);
    }

    private void initRatio(Context context, AttributeSet attrs, int defStyleAttr) {
        ratioHelper = RatioLayouts.create(context, attrs, defStyleAttr);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Index 0 of the helper's result is used as the width spec and index 1 as the height spec.
        int[] lwhm = ratioHelper.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(lwhm[0], lwhm[1]);
    }

    public void setImageBitmapAndRatio(Bitmap bitmap) {
        ratioHelper.setSourceSize(bitmap.getWidth(), bitmap.getHeight());
        setImageBitmap(bitmap);
    }

    public SFRConstantRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor a plain helper is built without reading attributes.
        if(!isInEditMode()) {
            initRatio(context, attrs, 0);
        } else {
            ratioHelper = new RatioLayouts.RatioHelper();
        }
    }

    public SFRConstantRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if(!isInEditMode()) {
            initRatio(context, attrs, defStyleAttr);
        } else {
            ratioHelper = new RatioLayouts.RatioHelper();
        }
    }

}
