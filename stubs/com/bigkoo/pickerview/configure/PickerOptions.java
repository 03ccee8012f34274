// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): only what this app calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

/** Settings shared by the builders and the picker dialogs. Fields after the first block are kept but not drawn. */
public class PickerOptions {
    public final Context context;
    public String textContentConfirm = "确定", textContentCancel = "取消", textContentTitle = "";
    public int textColorConfirm = 0xFF057DFF, textColorCancel = 0xFF057DFF, textColorTitle = 0xFF000000;
    public int bgColorWheel = 0xFFFFFFFF, bgColorTitle = 0xFFF5F5F5, textColorCenter = 0xFF2A2A2A;
    public int textSizeSubmitCancel = 17, textSizeTitle = 18, textSizeContent = 18;
    public boolean cancelable = true, isDialog, cyclic1, cyclic2, cyclic3;
    public String label1, label2, label3;
    public int option1, option2, option3;

    public int textColorOut = 0xFFA8A8A8, dividerColor = 0xFFD5D5D5, backgroundId, layoutRes, x1, x2, x3;
    public boolean linkage = true, isCenterLabel = true;
    public float lineSpacingMultiplier = 1.6f;
    public WheelView.DividerType dividerType;
    public Typeface font;
    public ViewGroup decorView;
    public CustomListener customListener;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
