// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): only what this app calls.
package com.bigkoo.pickerview.lib;

/** Only the divider type enum is used by the app; the stand-in draws its wheels with NumberPicker. */
public class WheelView {
    public enum DividerType { FILL, WRAP }
}
