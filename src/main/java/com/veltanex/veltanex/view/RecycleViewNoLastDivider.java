/*
 * Item decoration whose offsets and drawing both go through hasDivider, so a line is painted
 * exactly where space was reserved for it. getItemOffsets opens a gap the size of the drawable's
 * intrinsic height or width, and onDraw paints the drawable into that gap for each visible child.
 * The divider field is shared by both and may be swapped with setDrawable.
 */
package com.veltanex.veltanex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider drawable between the items of a list in the given orientation (VERTICAL: a line under
 * each item, HORIZONTAL: a line right of each item). No divider follows the last item unless
 * drawLast is true. The drawable defaults to the theme's listDivider.
 */
public class RecycleViewNoLastDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final boolean drawLast;
    private Drawable divider;
    private final Rect bounds = new Rect();

    public RecycleViewNoLastDivider(Context context, int orientation, boolean drawLast) {
        this.orientation = orientation;
        this.drawLast = drawLast;
        // A theme without listDivider leaves divider null, and then no item gets a gap or a line.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return false;
        }
        int position = parent.getChildAdapterPosition(view);
        // Children being removed report NO_POSITION and get nothing. Example: with 4 items,
        // positions 0 to 2 get a divider and 3 does not, unless drawLast.
        return position != RecyclerView.NO_POSITION && (drawLast || position < state.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // Any orientation other than VERTICAL is treated as horizontal.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            // These bounds include the offset set in getItemOffsets, so the drawable drawn at
            // their bottom or right edge fills the reserved gap.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == LinearLayoutManager.VERTICAL) {
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // Runs across the list's width inside its padding, not just the child's width.
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
