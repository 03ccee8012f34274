package com.veltanex.veltanex.activity.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabeto.learncenter.view.CustomProgressDialog;
import com.google.gson.Gson;
import com.jaltalia.lya.R;
import com.lzy.okgo.OkGo;

/**
 * Base of veltanex's screens. A layout that uses the common title bar carries the ids iv_back,
 * tv_head_title and, where setRightText/setRightImg is called, tv_right/iv_right (both hidden until
 * set). Screens with their own bar bind those ids themselves and skip initCommonHead.
 */
public class BaseActivity extends AppCompatActivity {

    protected Gson gson = new Gson();
    /** Waiting dialog for requests, made in onCreate. */
    protected Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = CustomProgressDialog.creatRequestDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with this screen are dropped, so no answer reaches a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /** Sets the title; back closes the screen unless the screen binds its own click on iv_back. */
    protected void initCommonHead(String title) {
        TextView titleView = findViewById(R.id.tv_head_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.iv_back);
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void setRightText(String text, View.OnClickListener listener) {
        TextView right = findViewById(R.id.tv_right);
        right.setText(text);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }

    protected void setRightImg(int resId, View.OnClickListener listener) {
        ImageView right = findViewById(R.id.iv_right);
        right.setImageResource(resId);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }
}
