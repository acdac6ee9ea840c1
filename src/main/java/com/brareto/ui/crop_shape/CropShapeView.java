/*
 * Draws a picture fitted and centered in the view, overlays a gray mask-shaped layer stretched
 * into a movable crop rectangle with a pink border and corner dots, and cuts the masked shape out
 * on request. setMaskBitmap builds maskLayer and, after layout, centers a first crop rectangle;
 * setRawBitmap supplies the picture. onDraw recomputes rawDstRect on each pass, and onTouchEvent
 * hands that same rectangle to CropTouchHandler as the drag bounds, so touches before the first
 * full draw see an empty rectangle. getResult maps cropRect from view pixels to picture pixels,
 * using the rawDstRect from the last draw.
 */
package com.brareto.ui.crop_shape;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 不规则抠图
 */
public class CropShapeView extends View {

    //图片和图片显示的区域（从原来的图片选取）
    private Bitmap rawBitmap;
    private final Rect rawSrcRect = new Rect();
    private final Rect rawDstRect = new Rect();
    //遮罩mask
    private Bitmap maskBitmap;
    private Bitmap maskLayer;
    private final Rect maskRect = new Rect();
    //可以滑动截图的区域(区域限制在原图显示范围内)
    private final RectF cropRect = new RectF();
    /**
     * Shares cropRect with the handler through the listener below; the handler edits that same
     * object in place.
     */
    private CropTouchHandler touchHandler;

    private final Paint borderPaint = new Paint();
    /**
     * DST_IN keeps the gray overlay only where the mask has alpha.
     */
    private final Paint maskPaint;

    /**
     * A 4x4 solid gray tile, stretched to the mask's size when the mask layer is built.
     */
    private final Bitmap overlayBitmap;

    public CropShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(android.graphics.Color.parseColor("#F60E84"));
        borderPaint.setAntiAlias(true);
        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        overlayBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        canvas.drawColor(Color.parseColor("#C4999999"));
        touchHandler = new CropTouchHandler();
        // getCropRect returns the view's own RectF instance, so each change the handler makes
        // shows up at the next draw, which onCropRectChanged requests.
        touchHandler.setListener(new CropListener() {
            @Override
            public RectF getCropRect() {
                return cropRect;
            }

            @Override
            public void onCropRectChanged() {

                invalidate();
            }
        });
    }

    /**
     * 设置遮罩图
     *
     * @param maskBitmap 遮罩图
     */
    public void setMaskBitmap(final Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
        if (maskBitmap == null) {
            return;
        }

        // The layer matches the mask's pixel size so the mask can be applied pixel for pixel.
        this.maskLayer = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas maskLayerCanvas = new Canvas(maskLayer);
        Rect destRect = new Rect(0, 0, overlayBitmap.getWidth(), overlayBitmap.getHeight());
        Rect srcRect = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        // The gray tile is the source and the full mask-sized area the destination, so gray covers
        // the whole layer before masking.
        maskLayerCanvas.drawBitmap(overlayBitmap, destRect, srcRect, null);
        // With DST_IN the gray stays only where the mask has alpha, in proportion to it, and
        // becomes transparent elsewhere.
        maskLayerCanvas.drawBitmap(maskBitmap, srcRect.left, srcRect.top, maskPaint);

        // maskRect is the source rectangle when maskLayer is stretched into cropRect in onDraw;
        // the first crop rectangle is posted so it runs after layout, when getWidth and getHeight
        // are no longer 0.
        maskRect.set(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        //初始截图区域按遮罩图的宽高比居中
        post(() -> updateCropRect(maskBitmap));
    }

    /**
     * 设置原图
     * (初始化)
     */
    public void setRawBitmap(final Bitmap bitmap) {
        // Replacing the picture keeps the current crop rectangle where it is.
        this.rawBitmap = bitmap;

        invalidate();
    }

    /**
     * 更新滑动截图
     * <p>
     * 截图区域按图片宽高比设置，长边为100像素，并在view中居中
     */
    private void updateCropRect(final Bitmap bitmap) {

        // Example: a 200x100 mask gives hRatio 0.5 and a 100x50 rectangle, which in a 1080x1920
        // view spans (490,935) to (590,985); a square mask takes the else branch and gets 100x100.
        float wRatio = 1f, hRatio = 1f;
        int bitmapWidth = bitmap.getWidth(), bitmapHeight = bitmap.getHeight();
        //如果宽度较长,则按宽高比缩小高度占比(宽度不变)
        if (bitmapWidth > bitmapHeight) {
            hRatio = bitmap.getHeight() * 1f / bitmap.getWidth();
        } else {
            //如果高度较长,则按宽高比缩小宽度占比(高度不变)
            wRatio = bitmap.getWidth() * 1f / bitmap.getHeight();
        }

        //初始化截图区域
        int cropWidth = (int) (wRatio * 100), cropHeight = (int) (hRatio * 100);

        int centerX = getWidth() / 2, centerY = getHeight() / 2;
        cropRect.set(centerX - cropWidth / 2f, centerY - cropHeight / 2f,
                centerX + cropWidth / 2f, centerY + cropHeight / 2f);

        invalidate();
    }

    /**
     * 获取滑动截图区域的数据内容
     * <p>
     * 截取原图中截图区域对应的部分，再用遮罩以DST_OUT方式挖空
     */
    public Bitmap getResult() {

        if (rawBitmap == null || cropRect == null) {
            return null;
        }

        float xRatio, yRatio;
        //determine min ratio
        if ((getWidth() * 1f) / rawBitmap.getWidth() < (getHeight() * 1f) / rawBitmap.getHeight()) {
            int imageHeight = rawDstRect.height();
            xRatio = rawBitmap.getWidth() * 1f / getWidth();
            yRatio = rawBitmap.getHeight() * 1f / imageHeight;
        } else {
            int imageWidth = rawDstRect.width();
            xRatio = rawBitmap.getWidth() * 1f / imageWidth;
            yRatio = rawBitmap.getHeight() * 1f / getHeight();
        }

        //originImageRectInSelectView
        int left = (int) ((cropRect.left - rawDstRect.left) * xRatio);
        // Subtracting rawDstRect's origin makes the crop position relative to the drawn picture;
        // in the example above, cropRect.top 900 and rawDstRect.top 750 give top (900 - 750) * 2 =
        // 300.
        int top = (int) ((cropRect.top - rawDstRect.top) * yRatio);
        int cropRectWidth = (int) (cropRect.width() * xRatio);
        int cropRectHeight = (int) (cropRect.height() * yRatio);
        // createBitmap rejects a width or height of 0, so the crop rectangle must map to at least
        // one picture pixel on each axis.
        Bitmap bitmap = Bitmap.createBitmap(cropRectWidth, cropRectHeight, Bitmap.Config.ARGB_8888);

        Paint mPaint = new Paint();
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        Rect maskSrc = new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        Rect maskDst = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        Canvas imageCanvas = new Canvas(bitmap);
        // The matching region of the original is copied 1:1 into the new bitmap.
        imageCanvas.drawBitmap(rawBitmap,
                new Rect(left, top, left + cropRectWidth, top + cropRectHeight),
                new Rect(0, 0, cropRectWidth, cropRectHeight), null);
        // The mask is stretched over the whole result and, with DST_OUT, makes pixels transparent
        // where the mask is opaque.
        imageCanvas.drawBitmap(maskBitmap, maskSrc, maskDst, mPaint);

        return bitmap;
    }

    //onDraw ,需要先画原图，然后画遮罩，然后画线
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until both bitmaps are set; maskLayer exists only after setMaskBitmap
        // received a non-null mask.
        if (maskBitmap == null) {
            return;
        }

        if (rawBitmap == null) {
            return;
        }

        if (maskLayer == null) {
            return;
        }

        // The picture keeps its aspect, fills one axis and is centered on the other; rawDstRect
        // records where it lands for getResult and the touch bounds.
        int rawWidth = rawBitmap.getWidth();
        int rawHeight = rawBitmap.getHeight();

        // 图片和view的比例
        if ((getWidth() * 1f) / rawBitmap.getWidth() < (getHeight() * 1f) / rawBitmap.getHeight()) {
            //按view宽度缩放后的图片高度
            int scaledHeight = (int) (rawHeight * (getWidth() * 1f / rawWidth));

            //top
            rawDstRect.top = (getHeight() - scaledHeight) / 2;
            //bottom
            rawDstRect.bottom = (getHeight() - scaledHeight) / 2 + scaledHeight;
            //left
            rawDstRect.left = 0;
            //right
            rawDstRect.right = getWidth();
        } else {
            // Height-limited case, e.g. a 500x1000 picture in a 1000x1000 view is drawn 500 wide,
            // from x 250 to 750.
            int scaledWidth = (int) (rawWidth * (getHeight() * 1f / rawHeight));
            rawDstRect.left = (getWidth() - scaledWidth) / 2;
            rawDstRect.right = (getWidth() - scaledWidth) / 2 + scaledWidth;
            //top
            rawDstRect.top = 0;
            //bottom
            rawDstRect.bottom = getHeight();
        }
        //left,top,right,bottom
        rawSrcRect.set(0, 0, rawBitmap.getWidth(), rawBitmap.getHeight());

        //在view上画原图
        canvas.drawBitmap(rawBitmap, rawSrcRect, rawDstRect, null);

        //在原图上画遮罩
        canvas.drawBitmap(maskLayer, maskRect, cropRect, null);

        //画选框
        canvas.drawLine(cropRect.left, cropRect.top, cropRect.left, cropRect.bottom, borderPaint);
        canvas.drawLine(cropRect.left, cropRect.bottom, cropRect.right, cropRect.bottom, borderPaint);
        canvas.drawLine(cropRect.right, cropRect.bottom, cropRect.right, cropRect.top, borderPaint);
        canvas.drawLine(cropRect.right, cropRect.top, cropRect.left, cropRect.top, borderPaint);

        // The corner dots have radius 25, while CropTouchHandler grabs a corner within 55 px of
        // it.
        canvas.drawCircle(cropRect.left, cropRect.top, 25, borderPaint);
        canvas.drawCircle(cropRect.left, cropRect.bottom, 25, borderPaint);
        canvas.drawCircle(cropRect.right, cropRect.top, 25, borderPaint);
        canvas.drawCircle(cropRect.right, cropRect.bottom, 25, borderPaint);
    }

    //触摸移动截图区域或改变其大小
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The handler keeps this Rect instance itself, so later draws update its bounds as well.
        touchHandler.setBounds(rawDstRect);
        touchHandler.onTouch(event);

        // Always consuming the event keeps the MOVE and UP events coming after DOWN.
        return true;
    }

}
