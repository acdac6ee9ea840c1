package com.brareto.ui.crop_shape;

import android.graphics.RectF;

/**
 * The crop rect that CropTouchHandler moves and resizes in place, and the owner to tell after each
 * change.
 */
public interface CropListener {
    RectF getCropRect();

    void onCropRectChanged();
}
