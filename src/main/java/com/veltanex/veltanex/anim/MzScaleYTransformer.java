/*
 * Shrinks ViewPager pages vertically as they move away from the centre. The page in the centre
 * keeps full height and the other pages drop to 80 percent.
 */
package com.veltanex.veltanex.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

public class MzScaleYTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.80f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // [-1,1]
            // At position 0.1 the scale is max(0.8, 0.9) = 0.9. From a distance of 0.2 outward the
            // 0.8 floor wins. X scale is never touched.
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
        } else { // (1,+Infinity]
            view.setScaleY(MIN_SCALE);
        }

    }
}
