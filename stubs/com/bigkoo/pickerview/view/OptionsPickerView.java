// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): only what this app calls.
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** 4.x options picker, made by OptionsPickerBuilder.build(). */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final WheelOptions<T> wheelOptions;

    public OptionsPickerView(PickerOptions options, OnOptionsSelectListener listener) {
        super(options);
        this.listener = listener;
        wheelOptions = new WheelOptions<>(options);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        wheelOptions.setPicker(options1, options2, options3);
    }

    @Override
    protected void addWheels(LinearLayout row) {
        wheelOptions.addTo(row);
    }

    @Override
    protected void returnData() {
        int[] c = wheelOptions.current();
        if (c == null) return;
        mPickerOptions.option1 = c[0];
        mPickerOptions.option2 = c[1];
        mPickerOptions.option3 = c[2];
        if (listener != null) listener.onOptionsSelect(c[0], c[1], c[2], null);
    }
}
