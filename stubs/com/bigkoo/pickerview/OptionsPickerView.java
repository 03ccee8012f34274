// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served): only what this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelOptions;

import java.util.List;

/** 3.x options picker: up to three linked wheels in a dialog; 确定 reports the selected indexes. */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final WheelOptions<T> wheelOptions;

    public OptionsPickerView(Builder builder) {
        super(builder.options);
        listener = builder.listener;
        wheelOptions = new WheelOptions<>(builder.options);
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
        // The view argument is always null in this stub, while the library passes the view that
        // was clicked to confirm.
        if (listener != null) listener.onOptionsSelect(c[0], c[1], c[2], null);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /** Setters marked "kept" are stored but not drawn by the NumberPicker dialog. */
    public static class Builder {
        private final PickerOptions options;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            options = new PickerOptions(context);
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            options.textContentConfirm = text;
            return this;
        }

        public Builder setCancelText(String text) {
            options.textContentCancel = text;
            return this;
        }

        public Builder setTitleText(String text) {
            options.textContentTitle = text;
            return this;
        }

        /** true: centred dialog, false: at the bottom of the screen. */
        public Builder isDialog(boolean isDialog) {
            options.isDialog = isDialog;
            return this;
        }

        public Builder setSubmitColor(int color) {
            options.textColorConfirm = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            options.textColorCancel = color;
            return this;
        }

        /** Kept. */
        public Builder setBackgroundId(int backgroundId) {
            options.backgroundId = backgroundId;
            return this;
        }

        /** Kept: the picker always shows in its own dialog. */
        public Builder setDecorView(ViewGroup decorView) {
            options.decorView = decorView;
            return this;
        }

        /** Kept: the dialog is built in code, not from a layout. */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            options.layoutRes = res;
            options.customListener = customListener;
            return this;
        }

        public Builder setBgColor(int color) {
            options.bgColorWheel = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            options.bgColorTitle = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            options.textColorTitle = color;
            return this;
        }

        public Builder setSubCalSize(int size) {
            options.textSizeSubmitCancel = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            options.textSizeTitle = size;
            return this;
        }

        public Builder setContentTextSize(int size) {
            options.textSizeContent = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            options.cancelable = cancelable;
            return this;
        }

        /** Kept: columns are always linked. */
        @Deprecated
        public Builder setLinkage(boolean linkage) {
            options.linkage = linkage;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            options.label1 = label1;
            options.label2 = label2;
            options.label3 = label3;
            return this;
        }

        /** Kept. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            options.lineSpacingMultiplier = multiplier;
            return this;
        }

        /** Kept. */
        public Builder setDividerColor(int dividerColor) {
            options.dividerColor = dividerColor;
            return this;
        }

        /** Kept. */
        public Builder setDividerType(WheelView.DividerType dividerType) {
            options.dividerType = dividerType;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            options.textColorCenter = color;
            return this;
        }

        /** Kept. */
        public Builder setTextColorOut(int color) {
            options.textColorOut = color;
            return this;
        }

        /** Kept. */
        public Builder setTypeface(Typeface font) {
            options.font = font;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            options.cyclic1 = cyclic1;
            options.cyclic2 = cyclic2;
            options.cyclic3 = cyclic3;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            return setSelectOptions(option1, 0, 0);
        }

        public Builder setSelectOptions(int option1, int option2) {
            return setSelectOptions(option1, option2, 0);
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            options.option1 = option1;
            options.option2 = option2;
            options.option3 = option3;
            return this;
        }

        /** Kept. */
        public Builder setTextXOffset(int x1, int x2, int x3) {
            options.x1 = x1;
            options.x2 = x2;
            options.x3 = x3;
            return this;
        }

        /** Kept: labels always sit beside their wheel. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            options.isCenterLabel = isCenterLabel;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
