// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): only what this app calls.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/** One to three linked option wheels: column 2 shows items2.get(option1), column 3 items3.get(option1).get(option2). */
public class WheelOptions<T> {
    private final PickerOptions o;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private NumberPicker w1, w2, w3;

    public WheelOptions(PickerOptions options) {
        o = options;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options2 == null ? null : options3;
    }

    public void addTo(LinearLayout row) {
        w1 = BasePickerView.wheel(row, o, o.label1);
        w2 = items2 == null ? null : BasePickerView.wheel(row, o, o.label2);
        w3 = items3 == null ? null : BasePickerView.wheel(row, o, o.label3);
        fill(w1, items1, o.option1, o.cyclic1);
        linkFrom1(o.option2, o.option3);
        w1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                linkFrom1(0, 0);
            }
        });
        if (w2 != null) w2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                linkFrom2(0);
            }
        });
    }

    private void linkFrom1(int sel2, int sel3) {
        if (w2 == null) return;
        fill(w2, get(items2, w1.getValue()), sel2, o.cyclic2);
        linkFrom2(sel3);
    }

    private void linkFrom2(int sel3) {
        if (w3 == null) return;
        List<List<T>> l = get(items3, w1.getValue());
        fill(w3, get(l, w2.getValue()), sel3, o.cyclic3);
    }

    /** Selected indexes of the three columns, or null when the first column is empty. */
    public int[] current() {
        if (w1 == null || items1 == null || items1.isEmpty()) return null;
        return new int[]{w1.getValue(), w2 == null ? 0 : w2.getValue(), w3 == null ? 0 : w3.getValue()};
    }

    private static <E> E get(List<E> l, int i) {
        return l == null || i >= l.size() ? null : l.get(i);
    }

    private static void fill(NumberPicker p, List<?> items, int sel, boolean cyclic) {
        int n = items == null ? 0 : items.size();
        String[] s = new String[Math.max(n, 1)];
        s[0] = "";
        for (int i = 0; i < n; i++) s[i] = text(items.get(i));
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(s.length - 1);
        p.setDisplayedValues(s);
        p.setValue(Math.max(0, Math.min(sel, s.length - 1)));
        p.setWrapSelectorWheel(cyclic);
    }

    /** getPickerViewText() when the item class has it (as the library's IPickerViewData), else toString(). */
    private static String text(Object item) {
        if (item == null) return "";
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }
}
