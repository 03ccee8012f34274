package com.drabeto.learncenter.activity.base;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaltalia.lya.R;

/**
 * Base of drabeto's screens. Each layout carries its own title bar (back, title, right_tv); this
 * class colours the status bar and fills the title bar.
 */
public class BaseActivity extends AppCompatActivity {

    /** STATUS: the content is drawn under a transparent status bar (full-screen pages). */
    public enum Status {
        STATUS
    }

    public void setContentView(int layoutResID, int statusBarColor) {
        super.setContentView(layoutResID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    public void setContentView(int layoutResID, Status status) {
        super.setContentView(layoutResID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** Sets the title; back closes the screen unless the screen binds its own click. */
    public void initToolbar(String title) {
        TextView titleView = findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.back);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    public void setRight(String text) {
        TextView right = findViewById(R.id.right_tv);
        right.setVisibility(View.VISIBLE);
        right.setText(text);
    }

    public void setRight(String text, View.OnClickListener listener) {
        setRight(text);
        findViewById(R.id.right_tv).setOnClickListener(listener);
    }

    /** Shows an icon in place of the right-hand text. */
    public void setRightImg(int resId, View.OnClickListener listener) {
        TextView right = findViewById(R.id.right_tv);
        right.setVisibility(View.VISIBLE);
        right.setText("");
        right.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        right.setOnClickListener(listener);
    }
}
