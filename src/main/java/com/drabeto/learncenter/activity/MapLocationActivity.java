package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.utils.ToastUtil;
import com.jaltalia.lya.R;

/**
 * Picks a place for a publish form and returns it under Constant.LOCATION_STRING. No map SDK is
 * part of the app, so the place is typed in.
 */
public class MapLocationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location, getResources().getColor(R.color.toolbar_color));
        initToolbar("选择位置");
        final EditText location = findViewById(R.id.location);
        setRight("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String place = location.getText().toString().trim();
                if (TextUtils.isEmpty(place)) {
                    ToastUtil.show("请输入位置");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(Constant.LOCATION_STRING, place));
                finish();
            }
        });
    }
}
