/*
 * Builds and runs an options wheel picker from the pickerview library and adds one hook that runs
 * whenever the picker is dismissed. The nested Builder overrides each fluent setter so that
 * chained calls keep the subclass type and build() returns this class. Each override must keep its
 * super call, because the superclass constructor cannot see the subclass's private copies. It
 * configures the picker only from the values passed to the superclass setters. Callers register
 * the dismiss hook with setCancleCallBack after building, and the overridden dismiss calls it
 * after the library's own dismiss finishes.
 */
package com.drabeto.learncenter.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.jaltalia.lya.R;

public class CustomOptionsPickerView extends OptionsPickerView {

    /**
     * Null until setCancleCallBack is called; dismiss checks for null, so a picker without a hook
     * closes normally.
     */
    private CancleCallBack cancleCallBack;

    /**
     * Called from Builder.build(); the builder is passed straight to the library, which reads its
     * configuration from there.
     */
    public CustomOptionsPickerView(Builder builder) {
        super(builder);
    }

    /**
     * Each setter is overridden so that it returns this Builder type. Chained calls then keep the
     * subclass, and build() yields a CustomOptionsPickerView. The overrides pass each value to
     * the superclass setter and also keep it in the private fields below.
     */
    public static class Builder extends OptionsPickerView.Builder {
        private Context context;
        private OptionsPickerView.OnOptionsSelectListener optionsSelectListener;

        public ViewGroup decorView;
        /**
         * Starts as the library's default options layout and changes only through setLayoutRes.
         */
        private int layoutRes = R.layout.pickerview_options;
        private CustomListener customListener;
        private String Str_Submit;
        private String Str_Cancel;
        private String Str_Title;
        private boolean isDialog;
        private int Color_Submit;
        private int Color_Cancel;
        private int Color_Background_Wheel;
        private int Color_Background_Title;
        private int Color_Title;
        /**
         * These start values are kept only in this subclass; changing them does not change the
         * picker, whose sizes come from the superclass setters.
         */
        private int Size_Submit_Cancel = 17;
        private int Size_Title = 18;
        private int Size_Content = 18;
        private boolean cancelable = true;
        private int xoffset_one, xoffset_two, xoffset_three;
        private boolean linkage = true;
        private String label1;
        private String label2;
        private String label3;
        private boolean isCenterLabel = true;
        private float lineSpacingMultiplier = 1.6f;

        private int dividerColor;
        private WheelView.DividerType dividerType;
        /**
         * The three cyclic flags map to the first, second and third wheel, in that order.
         */
        private boolean cyclic1 = false;
        private boolean cyclic2 = false;
        private boolean cyclic3 = false;
        private int textColorCenter;
        private int textColorOut;
        private Typeface font;
        private int option1;
        private int option2;
        private int option3;
        private int backgroundId;

        /**
         * The context and selection listener go only to the superclass builder, which delivers
         * selections to that listener.
         */
        public Builder(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
            super(context, listener);
        }

        @Override
        public Builder setSubmitText(String submitText) {
            super.setSubmitText(submitText);
            this.Str_Submit = submitText;
            return this;
        }

        @Override
        public Builder setCancelText(String cancel) {
            super.setCancelText(cancel);
            this.Str_Cancel = cancel;
            return this;
        }

        @Override
        public Builder setTitleText(String text) {
            super.setTitleText(text);
            this.Str_Title = text;
            return this;
        }

        @Override
        public Builder isDialog(boolean isDialog) {
            super.isDialog(isDialog);
            this.isDialog = isDialog;
            return this;
        }

        @Override
        public Builder setSubmitColor(int SubmitColor) {
            super.setSubmitColor(SubmitColor);
            this.Color_Submit = SubmitColor;
            return this;
        }

        @Override
        public Builder setCancelColor(int cancel) {
            super.setCancelColor(cancel);
            Color_Cancel = cancel;
            return this;
        }

        @Override
        public Builder setBackgroundId(int backgroundId) {
            super.setBackgroundId(backgroundId);
            this.backgroundId = backgroundId;
            return this;
        }

        @Override
        public Builder setDecorView(ViewGroup decorView) {
            super.setDecorView(decorView);
            this.decorView = decorView;
            return this;
        }

        /**
         * Layout and listener are set together, so the listener always matches the layout whose
         * views it binds.
         */
        @Override
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            super.setLayoutRes(layoutRes, customListener);
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        @Override
        public Builder setBgColor(int color) {
            super.setBgColor(color);
            Color_Background_Wheel = color;
            return this;
        }

        @Override
        public Builder setTitleBgColor(int color) {
            super.setTitleBgColor(color);
            Color_Background_Title = color;
            return this;
        }

        @Override
        public Builder setTitleColor(int color) {
            super.setTitleColor(color);
            Color_Title = color;
            return this;
        }

        @Override
        public Builder setSubCalSize(int size) {
            super.setSubCalSize(size);
            Size_Submit_Cancel = size;
            return this;
        }

        @Override
        public Builder setTitleSize(int size) {
            super.setTitleSize(size);
            Size_Title = size;
            return this;
        }

        @Override
        public Builder setContentTextSize(int size) {
            super.setContentTextSize(size);
            Size_Content = size;
            return this;
        }

        @Override
        public Builder setOutSideCancelable(boolean cancelable) {
            super.setOutSideCancelable(cancelable);
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Kept deprecated to match the superclass; the value still goes to the library unchanged.
         */
        @Override
        @Deprecated
        public Builder setLinkage(boolean linkage) {
            super.setLinkage(linkage);
            this.linkage = linkage;
            return this;
        }

        /**
         * Labels map to wheels one, two and three in order.
         */
        @Override
        public Builder setLabels(String label1, String label2, String label3) {
            super.setLabels(label1, label2, label3);
            this.label1 = label1;
            this.label2 = label2;
            this.label3 = label3;
            return this;
        }

        @Override
        public Builder setLineSpacingMultiplier(float multiplier) {
            super.setLineSpacingMultiplier(multiplier);
            this.lineSpacingMultiplier = multiplier;
            return this;
        }

        @Override
        public Builder setDividerColor(int dividerColor) {
            super.setDividerColor(dividerColor);
            this.dividerColor = dividerColor;
            return this;
        }

        @Override
        public Builder setDividerType(WheelView.DividerType dividerType) {
            super.setDividerType(dividerType);
            this.dividerType = dividerType;
            return this;
        }

        @Override
        public Builder setTextColorCenter(int textColorCenter) {
            super.setTextColorCenter(textColorCenter);
            this.textColorCenter = textColorCenter;
            return this;
        }

        @Override
        public Builder setTextColorOut(int textColorOut) {
            super.setTextColorOut(textColorOut);
            this.textColorOut = textColorOut;
            return this;
        }

        @Override
        public Builder setTypeface(Typeface font) {
            super.setTypeface(font);
            this.font = font;
            return this;
        }

        @Override
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            super.setCyclic(cyclic1, cyclic2, cyclic3);
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            this.cyclic3 = cyclic3;
            return this;
        }

        /**
         * Each overload updates only the indices it takes; after setSelectOptions(1, 3) and then
         * setSelectOptions(2), option1 is 2 and option2 stays 3 in these copies.
         */
        @Override
        public Builder setSelectOptions(int option1) {
            super.setSelectOptions(option1);
            this.option1 = option1;
            return this;
        }

        @Override
        public Builder setSelectOptions(int option1, int option2) {
            super.setSelectOptions(option1, option2);
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        @Override
        public Builder setSelectOptions(int option1, int option2, int option3) {
            super.setSelectOptions(option1, option2, option3);
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        /**
         * One horizontal text offset per wheel, in the same first-to-third order as the labels.
         */
        @Override
        public Builder setTextXOffset(int xoffset_one, int xoffset_two, int xoffset_three) {
            super.setTextXOffset(xoffset_one, xoffset_two, xoffset_three);
            this.xoffset_one = xoffset_one;
            this.xoffset_two = xoffset_two;
            this.xoffset_three = xoffset_three;
            return this;
        }

        @Override
        public Builder isCenterLabel(boolean isCenterLabel) {
            super.isCenterLabel(isCenterLabel);
            this.isCenterLabel = isCenterLabel;
            return this;
        }

        /**
         * Overriding build is what makes the chained calls return a CustomOptionsPickerView rather
         * than the library's plain picker.
         */
        @Override
        public CustomOptionsPickerView build() {
            return new CustomOptionsPickerView(this);
        }
    }

    /**
     * The hook runs on every dismiss, whichever path closed the picker, and only after the library
     * has finished its own dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (cancleCallBack != null) {
            cancleCallBack.cancleCallBack();
        }
    }
    /**
     * Passing null removes the hook; a later call replaces the earlier one, since only one is
     * kept.
     */
    public void setCancleCallBack(CancleCallBack cancleCallBack){
        this.cancleCallBack=cancleCallBack;
    }

    public interface CancleCallBack{
        void cancleCallBack();
    }
}
