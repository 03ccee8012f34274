/*
 * Reserves one pixel below every item, the last included, in getItemOffsets and paints that strip
 * in onDraw, so rows never overlap their line.
 */
package com.veltanex.veltanex.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a 1px grey line under each item.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private static final int HEIGHT = 1;
    private final Paint paint = new Paint();

    public RecycleViewDivider() {
        paint.setColor(0xFFE5E5E5);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the bottom margin and adds translationY so the line moves with an item
            // while it animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // Spans the item's width plus its left and right margins, a strip HEIGHT pixels tall.
            c.drawRect(child.getLeft() - params.leftMargin, top, child.getRight() + params.rightMargin, top + HEIGHT, paint);
        }
    }
}
