// Stand-in for PhotoDraweeView (me.relex:photodraweeview, not served): only the members this app calls.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A SimpleDraweeView showing its image fit-centre, zoomable by pinch (1x to 3x) or double tap
 * (toggles 1x / 2.5x), pannable while zoomed. A single tap is a click.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    private static final float MAX_SCALE = 3f, DOUBLE_TAP_SCALE = 2.5f;
    private float mScale = 1f, mTx, mTy;
    private int mImageW, mImageH;
    private GestureDetector mGestures;
    private ScaleGestureDetector mScaleGestures;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        mGestures = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles straight between 1x and 2.5x here. PhotoDraweeView's own
                // double tap steps through three scales (1x, 1.75x and 3x by default) and animates
                // the zoom.
                zoomTo(mScale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScale <= 1f) return false;
                mTx -= dx;
                mTy -= dy;
                clampAndDraw();
                return true;
            }
        });
        mScaleGestures = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomTo(mScale * d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    /** Gives the decoded image size, used to keep the zoomed image within the view; resets the zoom. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        mImageW = imageInfoWidth;
        mImageH = imageInfoHeight;
        mScale = 1f;
        mTx = mTy = 0f;
        invalidate();
    }

    private void zoomTo(float scale, float fx, float fy) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        mTx = fx - (fx - mTx) * scale / mScale;
        mTy = fy - (fy - mTy) * scale / mScale;
        mScale = scale;
        clampAndDraw();
    }

    /** Image bounds at 1x: {left, top, width, height}. */
    private float[] imageRect() {
        float w = getWidth(), h = getHeight();
        if (mImageW <= 0 || mImageH <= 0 || w == 0 || h == 0) return new float[]{0, 0, w, h};
        float s = Math.min(w / mImageW, h / mImageH);
        return new float[]{(w - mImageW * s) / 2, (h - mImageH * s) / 2, mImageW * s, mImageH * s};
    }

    private static float clamp(float t, float viewSize, float start, float size, float scale) {
        if (size * scale <= viewSize) return (viewSize - size * scale) / 2 - start * scale;
        return Math.max(viewSize - (start + size) * scale, Math.min(-start * scale, t));
    }

    private void clampAndDraw() {
        float[] r = imageRect();
        mTx = clamp(mTx, getWidth(), r[0], r[2], mScale);
        mTy = clamp(mTy, getHeight(), r[1], r[3], mScale);
        invalidate();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mScale <= 1f) return false;
        float[] r = imageRect();
        return direction > 0 ? mTx > getWidth() - (r[0] + r[2]) * mScale + 0.5f : mTx < -r[0] * mScale - 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleGestures.onTouchEvent(event);
        if (!mScaleGestures.isInProgress()) mGestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(mTx, mTy);
        canvas.scale(mScale, mScale);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
