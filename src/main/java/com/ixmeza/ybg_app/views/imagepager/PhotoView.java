/*
 * Draws the picture through baseMatrix followed by suppMatrix, combined in drawMatrix and handed
 * to setImageMatrix. A ScaleGestureDetector handles pinches, and a GestureDetector handles drags,
 * double taps, taps and long presses. Every change to suppMatrix ends in applyMatrix, which moves
 * the picture back into place before drawing. A new drawable or a new view size rebuilds
 * baseMatrix and clears the user transform. A double tap posts an AnimatedZoom that re-posts
 * itself each frame until ZOOM_DURATION has passed.
 */
package com.ixmeza.ybg_app.views.imagepager;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * ImageView that fits its picture to the view and lets it be zoomed by pinching (1x to 3x) or by a
 * double tap (1x and 2x in turn), and dragged while zoomed. Taps and long presses still reach the
 * view's click and long-click listeners.
 */
public class PhotoView extends ImageView {

    /**
     * Scales are those of suppMatrix alone, so 1.0 means the picture is just fitted by baseMatrix.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;
    /**
     * Milliseconds, because AnimatedZoom compares it with differences of
     * System.currentTimeMillis().
     */
    private static final int ZOOM_DURATION = 200;

    /** Fits the drawable into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and drag on top of baseMatrix. */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix, overwritten with base then supp by both getDisplayRect and applyMatrix
     * before each use.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Shared result of getDisplayRect; its contents change on the next call, so callers must not
     * keep it.
     */
    private final RectF displayRect = new RectF();
    /**
     * Buffer for Matrix.getValues in getScale.
     */
    private final float[] values = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes to super directly; setImageMatrix only takes effect in MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the product, not the factor: at scale 2.5 with a pinch factor of 1.5,
                // 3.75 becomes 3.0, so the applied factor is 3.0 / 2.5 = 1.2.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                // Scaling about the focus point keeps the spot between the fingers in place, until
                // applyMatrix shifts the picture back to an edge or centre.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A two-finger move would otherwise both scale and pan the picture.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                RectF rect = getDisplayRect();
                // At the left or right edge the pager may take the drag to change pages.
                ViewParent parent = getParent();
                // distanceX is the previous x minus the current x, so a negative value is a
                // rightward finger move. That move can reveal nothing more once the left edge is
                // at or right of 0.
                if (parent != null && rect != null
                        && ((distanceX < 0 && rect.left >= 0) || (distanceX > 0 && rect.right <= getWidth()))) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                // Negated because distanceX and distanceY point opposite to the finger's motion.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Anything below 2x goes to 2x, and anything at or above it returns to 1x. For
                // example, 1.4 goes to 2.0 and 2.6 goes to 1.0.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                post(new AnimatedZoom(getScale(), target, e.getX(), e.getY()));
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout, so a double tap never also clicks.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Resets suppMatrix too, so a new picture always starts unzoomed.
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first non-zero size arrives here, so this is where a drawable set during inflation
        // gets its fit.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            // Without a picture, the view behaves like a plain ImageView and does not capture the
            // gesture.
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        if (parent != null) {
            // While zoomed, or with two fingers down, the drag belongs to the picture.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // At 1x the parent may take a horizontal swipe from the start. Once zoomed it may
                // not, until onScroll gives the drag back at an edge.
                parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
            } else if (event.getPointerCount() > 1) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Both detectors see every event. The scale detector runs first, so isInProgress is
        // already current when onScroll runs.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consumes everything; otherwise the view would stop receiving the MOVE and UP events that
        // the detectors need.
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // Only the x scale is read; x and y are always scaled equally here, and the base fit is
        // excluded.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Called from the ImageView constructor too, before this class's fields are set; the view has
     * no size yet then, so it returns at once.
     */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        if (getWidth() == 0 || getHeight() == 0 || d == null) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // CENTER scales uniformly so that the whole picture fits in the padded area, centred along
        // its longer spare side.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        suppMatrix.reset();
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's own bounds through base then supp, giving where the picture
        // currently sits on screen.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the picture centred while it is smaller than the view and its edges at the view's
     * edges while it is larger, then shows it.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= width) {
            // A picture no wider than the view is centred. With width 1000 and a 600-wide picture
            // at left 100, dx = 200 − 100 = 100, which puts it at 200..800.
            dx = (width - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            // A wider picture may not leave a gap. With left 50, dx = −50 pulls it flush left;
            // with right 900 of 1000, dx = 100 pulls it flush right.
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        // The correction goes into suppMatrix itself, so the next gesture starts from the
        // corrected position.
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private void postAnimation(Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Jelly Bean and later go through SDK16.postOnAnimation; earlier platforms re-run the
            // step after a fixed 16 ms delay.
            SDK16.postOnAnimation(this, runnable);
        } else {
            postDelayed(runnable, 16);
        }
    }

    /**
     * Zooms from one scale to another around the tapped point, a frame at a time.
     */
    private class AnimatedZoom implements Runnable {

        private final float startScale;
        private final float targetScale;
        private final float focusX;
        private final float focusY;
        private final long startTime;

        AnimatedZoom(float startScale, float targetScale, float focusX, float focusY) {
            this.startScale = startScale;
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            // Progress runs from 0 to 1 across ZOOM_DURATION ms; the min stops a late frame from
            // overshooting.
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
            float scale = startScale + t * (targetScale - startScale);
            // postScale compounds, so the step is relative to the current scale. For a zoom from 1
            // to 2 at t = 0.5, the target is 1.5; if the current scale is 1.2, the factor is 1.25.
            float factor = scale / getScale();
            suppMatrix.postScale(factor, factor, focusX, focusY);
            applyMatrix();
            // The frame with t = 1 lands on the target scale and ends the chain; every earlier
            // frame schedules the next.
            if (t < 1f) {
                postAnimation(this);
            }
        }
    }
}
