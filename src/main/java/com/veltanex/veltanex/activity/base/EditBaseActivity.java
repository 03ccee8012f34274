/*
 * Only ACTION_DOWN events are checked. If the focused view is an EditText and the touch lies
 * outside its visible rectangle, the keyboard is hidden. Focus stays on the field, and every event
 * is still passed to super, so the touched view receives it as usual.
 */
package com.veltanex.veltanex.activity.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Base of the form screens: a touch outside the focused EditText hides the soft keyboard. */
public class EditBaseActivity extends BaseActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                Rect bounds = new Rect();
                focus.getGlobalVisibleRect(bounds);
                // Raw screen coordinates are used because the rectangle is in global coordinates,
                // not in the field's own.
                if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
