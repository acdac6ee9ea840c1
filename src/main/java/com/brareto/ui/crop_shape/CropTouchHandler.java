/*
 * Turns touch events into moves and corner resizes of a crop rectangle obtained from a
 * CropListener, keeping it inside a bounds rectangle. ACTION_DOWN picks a corner within 55 px of
 * the touch, or else starts a drag when the touch is inside the rectangle. Each ACTION_MOVE
 * applies the change since the previous event, clamps the result and reports it through
 * onCropRectChanged; ACTION_UP clears both modes. setListener and setBounds must both be called
 * before onTouch does anything.
 */
package com.brareto.ui.crop_shape;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

public class CropTouchHandler {

    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * The resizer chosen at ACTION_DOWN, or null when no corner was hit.
     */
    private EdgeResizer activeEdge;

    private Rect bounds;
    private CropListener listener;

    public interface EdgeResizer {
        void resize(float dx, float dy, RectF cropRect);
    }

    private EdgeResizer pickResizer(float x, float y, RectF rect) {
        // Corners are tried top-left, bottom-left, bottom-right, top-right, so on a small
        // rectangle with several corners in reach the first in that order wins.
        if (Math.hypot(rect.left - x, rect.top - y) < 55) {
            return this::resizeTopLeft;
        } else if (Math.hypot(rect.left - x, rect.bottom - y) < 55) {
            return this::resizeBottomLeft;
        } else if (Math.hypot(rect.right - x, rect.bottom - y) < 55) {
            return this::resizeBottomRight;
        } else if (Math.hypot(rect.right - x, rect.top - y) < 55) {
            return this::resizeTopRight;
        }
        return null;
    }

    private boolean isInside(float x, float y, RectF rect) {
        return rect.contains(x, y);
    }

    private void onDown(float x, float y, RectF rect) {
        downX = x;
        downY = y;
        activeEdge = pickResizer(x, y, rect);
        // A corner hit takes priority over dragging; a touch outside both neither drags nor
        // resizes on later moves.
        dragging = (activeEdge == null) && isInside(x, y, rect);
    }

    private void onMove(float x, float y, RectF rect) {
        // downX and downY are reset at the end of each move, so dx and dy are the step since the
        // last event, not since ACTION_DOWN.
        float dx = x - downX;
        float dy = y - downY;

        if (dragging) {
            rect.offset(dx, dy);
        } else if (activeEdge != null) {
            activeEdge.resize(dx, dy, rect);
        }

        // clamp inside bounds
        if (rect.left < bounds.left) {
            // Clamping shifts the whole rectangle instead of shrinking it; e.g. with bounds.left
            // 0, a rectangle from -10 to 90 becomes 0 to 100.
            rect.right += bounds.left - rect.left;
            rect.left = bounds.left;
        }
        if (rect.top < bounds.top) {
            rect.bottom += bounds.top - rect.top;
            rect.top = bounds.top;
        }
        if (rect.right > bounds.right) {
            rect.left -= rect.right - bounds.right;
            rect.right = bounds.right;
        }
        if (rect.bottom > bounds.bottom) {
            rect.top -= rect.bottom - bounds.bottom;
            rect.bottom = bounds.bottom;
        }

        // Called on every move, even when neither mode is active.
        listener.onCropRectChanged();

        downX = x;
        downY = y;
    }

    // corner resizes use dx for both axes, so the rect keeps its aspect
    private void resizeTopLeft(float dx, float dy, RectF rect) {
        // The step is refused when it would make either side exceed the bounds; dragging this
        // corner left, with dx below 0, grows the rectangle.
        if (rect.width() - dx > bounds.width() || (rect.height() - dx) > bounds.height()) {
            return;
        }
        // Both edges move by the same dx, so width and height change by equal amounts and dy is
        // ignored.
        rect.left += dx;
        rect.top += dx;
        if (rect.left < bounds.left) {
            rect.top -= rect.left - bounds.left;
            rect.left = bounds.left;
        }
        if (rect.top < bounds.top) {
            rect.left -= rect.top - bounds.top;
            rect.top = bounds.top;
        }
        // Width is held at 100 or more; e.g. a width of 80 gives grow 20, pulling left and top out
        // by 20 each.
        if (rect.width() < 100) {
            float grow = 100f - rect.width();
            rect.left -= grow;
            rect.top -= grow;
        }
    }

    /**
     * A positive dx shrinks here: left moves right and bottom moves up by the same amount.
     */
    private void resizeBottomLeft(float dx, float dy, RectF rect) {
        if (rect.width() - dx > bounds.width() || (rect.height() - dx) > bounds.height()) {
            return;
        }
        rect.left += dx;
        rect.bottom -= dx;
        if (rect.left < bounds.left) {
            rect.bottom += rect.left - bounds.left;
            rect.left = bounds.left;
        }
        if (rect.bottom > bounds.bottom) {
            rect.left += rect.bottom - bounds.bottom;
            rect.bottom = bounds.bottom;
        }
        if (rect.width() < 100) {
            float grow = 100f - rect.width();
            rect.left -= grow;
            rect.bottom += grow;
        }
    }

    /**
     * A positive dx grows here: right and bottom both move out by dx.
     */
    private void resizeBottomRight(float dx, float dy, RectF rect) {
        if (rect.width() + dx > bounds.width() || (rect.height() + dx) > bounds.height()) {
            return;
        }
        rect.right += dx;
        rect.bottom += dx;
        if (rect.right > bounds.right) {
            rect.bottom -= rect.right - bounds.right;
            rect.right = bounds.right;
        }
        if (rect.bottom > bounds.bottom) {
            rect.right += bounds.bottom - rect.bottom;
            rect.bottom = bounds.bottom;
        }
        if (rect.width() < 100) {
            float grow = 100f - rect.width();
            rect.right += grow;
            rect.bottom += grow;
        }
    }

    /**
     * A positive dx grows here: right moves out and top moves up by the same amount.
     */
    private void resizeTopRight(float dx, float dy, RectF rect) {
        if (rect.width() + dx > bounds.width() || (rect.height() + dx) > bounds.height()) {
            return;
        }
        rect.right += dx;
        rect.top -= dx;
        if (rect.right > bounds.right) {
            rect.top += rect.right - bounds.right;
            rect.right = bounds.right;
        }
        if (rect.top < bounds.top) {
            rect.right -= bounds.top - rect.top;
            rect.top = bounds.top;
        }
        if (rect.width() < 100) {
            float grow = 100f - rect.width();
            rect.right += grow;
            rect.top -= grow;
        }
    }

    /**
     * Actions other than DOWN, MOVE and UP are ignored, and without a listener, bounds or crop
     * rectangle the event is dropped.
     */
    public void onTouch(MotionEvent e) {
        if (listener == null || bounds == null) {
            return;
        }
        RectF cropRect = listener.getCropRect();
        if (cropRect == null) {
            return;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDown(e.getX(), e.getY(), cropRect);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(e.getX(), e.getY(), cropRect);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                activeEdge = null;
                break;
        }
    }

    public void setListener(CropListener listener) {
        this.listener = listener;
    }

    /**
     * The Rect is kept by reference, so later changes the view makes to it apply here too.
     */
    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
