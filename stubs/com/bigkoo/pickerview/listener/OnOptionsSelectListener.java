// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): only what this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** 4.x listener: the selected index of each column (0 for absent columns). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
