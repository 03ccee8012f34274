// Stand-in for android-pickers (cn.addapp.pickers, not served): only what this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;

/** Bottom dialog: a top bar (取消 / title / 确定), a line, then the NumberPicker wheels of the subclass. Sizes are dp / sp. */
public abstract class WheelPicker {
    protected final Activity activity;
    protected boolean canLoop = true;
    private int topBackgroundColor = 0xFFFFFFFF, topHeight = 40, topLineColor = 0xFFDDDDDD, topLineHeight = 1, topPadding = 15;
    private CharSequence titleText = "";
    private int titleTextColor = 0xFF000000, titleTextSize = 14, cancelTextColor = 0xFF000000, cancelTextSize = 14;
    private int submitTextColor = 0xFF000000, submitTextSize = 14, selectedTextColor = 0xFF000000, backgroundColor = 0xFFFFFFFF, height;
    // Kept only: NumberPicker shows three rows, one colour and no divider settings.
    protected int unSelectedTextColor, offset, itemWidth;
    protected boolean wheelModeEnable, weightEnable;
    protected LineConfig lineConfig;
    private Dialog dialog;
    private TextView titleView;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    protected abstract void addWheels(LinearLayout row);

    protected abstract void onSubmit();

    public void setCanLoop(boolean canLoop) { this.canLoop = canLoop; }
    public void setTopBackgroundColor(int color) { topBackgroundColor = color; }
    public void setTopHeight(int dp) { topHeight = dp; }
    public void setTopLineColor(int color) { topLineColor = color; }
    public void setTopLineHeight(int dp) { topLineHeight = dp; }
    public void setTopPadding(int dp) { topPadding = dp; }
    public void setTitleTextColor(int color) { titleTextColor = color; }
    public void setTitleTextSize(int sp) { titleTextSize = sp; }
    public void setOffset(int offset) { this.offset = offset; }
    public void setCancelTextColor(int color) { cancelTextColor = color; }
    public void setCancelTextSize(int sp) { cancelTextSize = sp; }
    public void setSubmitTextColor(int color) { submitTextColor = color; }
    public void setSubmitTextSize(int sp) { submitTextSize = sp; }
    public void setSelectedTextColor(int color) { selectedTextColor = color; }
    public void setUnSelectedTextColor(int color) { unSelectedTextColor = color; }
    /**
     * The line config is only stored here and no divider is drawn from it, while the library draws
     * the wheel's divider line as the config describes.
     */
    public void setLineConfig(LineConfig config) { lineConfig = config; }
    public void setItemWidth(int width) { itemWidth = width; }
    public void setBackgroundColor(int color) { backgroundColor = color; }
    /** Height of the whole dialog in px; 0 wraps the content. */
    public void setHeight(int px) { height = px; }
    public void setWheelModeEnable(boolean enable) { wheelModeEnable = enable; }
    public void setWeightEnable(boolean enable) { weightEnable = enable; }

    /** Also updates the title of a showing dialog. */
    public void setTitleText(CharSequence text) {
        titleText = text;
        if (titleView != null) titleView.setText(text);
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) return;
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(topBackgroundColor);
        bar.setPadding(dp(topPadding), 0, dp(topPadding), 0);
        TextView cancel = text("取消", cancelTextColor, cancelTextSize);
        titleView = text(titleText, titleTextColor, titleTextSize);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = text("确定", submitTextColor, submitTextSize);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        addWheels(row);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight));
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, dp(topLineHeight));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    protected int dp(int v) {
        return (int) (v * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView text(CharSequence s, int color, int sp) {
        TextView t = new TextView(activity);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setPadding(dp(8), 0, dp(8), 0);
        return t;
    }

    /** Adds a wheel (weight 1) to the row, then its label if any. */
    protected NumberPicker wheel(LinearLayout row, String label) {
        NumberPicker p = new NumberPicker(activity);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The selected text colour reaches the wheel only on API 29 and up, where
        // NumberPicker.setTextColor exists; below that the wheel keeps the theme's text colour,
        // whereas the library draws the selected item in this colour on every version.
        if (Build.VERSION.SDK_INT >= 29) p.setTextColor(selectedTextColor);
        row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null) row.addView(text(label, selectedTextColor, 14));
        return p;
    }
}
