// Stand-in for android-pickers (cn.addapp.pickers, not served): only what this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

/** One wheel of items (shown with toString()); 确定 reports the index and item. */
public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    /** Selects the first equal item; unknown items leave the selection unchanged. */
    public void setSelectedItem(T item) {
        int i = items.indexOf(item);
        if (i >= 0) selectedIndex = i;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout row) {
        wheel = wheel(row, null);
        String[] s = new String[Math.max(1, items.size())];
        s[0] = "";
        for (int i = 0; i < items.size(); i++) s[i] = String.valueOf(items.get(i));
        wheel.setMinValue(0);
        wheel.setMaxValue(s.length - 1);
        wheel.setDisplayedValues(s);
        wheel.setValue(Math.min(selectedIndex, s.length - 1));
        wheel.setWrapSelectorWheel(canLoop);
    }

    @Override
    protected void onSubmit() {
        if (items.isEmpty()) return;
        selectedIndex = wheel.getValue();
        if (onItemPickListener != null) onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
    }
}
