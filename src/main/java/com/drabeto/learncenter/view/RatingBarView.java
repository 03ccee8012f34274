/*
 * Builds five fixed-size ImageViews in the constructor, each holding a StarDrawable whose colour
 * and paint style mark it filled or empty. setStar swaps every star's drawable for a new one and
 * can play a staggered pop-in on the filled ones. A tap goes through setStar with animation before
 * the listener hears of it, and setClickable doubles as the switch that lets taps change the
 * rating.
 */
package com.drabeto.learncenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars. setStar(n, animate) fills the first n (0 to 5). While clickable (the
 * default), tapping star i sets i stars and reports them to the OnRatingListener together with
 * the view's tag.
 */
public class RatingBarView extends LinearLayout {

    public interface OnRatingListener {
        void onRating(Object bindObject, int ratingScore);
    }

    private static final int STAR_COUNT = 5;
    private static final int FILLED = 0xFFFFB400;
    private static final int EMPTY = 0xFFC8C8C8;

    /**
     * Gates the star taps; the stars keep their click listeners either way, so with this false a
     * tap is consumed but changes nothing.
     */
    private boolean ratable = true;
    private OnRatingListener onRatingListener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp stars with a 4dp gap, e.g. 40px and 8px at density 2; the last star gets no right
        // margin so the row ends flush.
        int size = (int) (20 * density);
        int gap = (int) (4 * density);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured per star: the star at index i reports score i+1, so the first star means 1.
            final int score = i + 1;
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = i < STAR_COUNT - 1 ? gap : 0;
            star.setLayoutParams(params);
            star.setImageDrawable(new StarDrawable(false));
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ratable) {
                        return;
                    }
                    setStar(score, true);
                    if (onRatingListener != null) {
                        // The stars are already updated when the listener runs; the tag lets one
                        // listener tell several bars apart.
                        onRatingListener.onRating(getTag(), score);
                    }
                }
            });
            addView(star);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // Calls super too, so the row's own clickability follows the same flag.
        super.setClickable(clickable);
        ratable = clickable;
    }

    public void setStar(int count, boolean animate) {
        // Clamped to the range 0 to 5: 7 fills all five stars, -2 fills none.
        int starNum = Math.max(0, Math.min(STAR_COUNT, count));
        for (int i = 0; i < STAR_COUNT; i++) {
            // Children 0 to 4 are the stars added in the constructor; any other child type at
            // these positions would fail this cast.
            ImageView star = (ImageView) getChildAt(i);
            boolean filled = i < starNum;
            star.setImageDrawable(new StarDrawable(filled));
            if (animate && filled) {
                ScaleAnimation scale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scale.setDuration(200);
                // Staggered by 50ms per index: the third star starts 100ms in and finishes at
                // 300ms.
                scale.setStartOffset(i * 50L);
                star.startAnimation(scale);
            }
        }
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }

    /** A five-pointed star: filled gold, or a grey outline when empty. */
    private static class StarDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        StarDrawable(boolean filled) {
            paint.setColor(filled ? FILLED : EMPTY);
            paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(2);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            path.reset();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            // The minus 1 keeps the 2px stroke, which straddles the path, inside the bounds; for
            // 40px bounds the outer radius is 19 and the inner 7.6.
            float outer = Math.min(bounds.width(), bounds.height()) / 2f - 1;
            float inner = outer * 0.4f;
            for (int i = 0; i < 10; i++) {
                // Ten points 36 degrees apart, starting straight up at -90 degrees; even points
                // sit on the outer radius, odd ones on the inner.
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only the star shape is painted, leaving the rest of the bounds
            // clear.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
