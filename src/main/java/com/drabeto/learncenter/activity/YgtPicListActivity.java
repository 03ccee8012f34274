/*
 * Screen that only inflates activity_ygt_pic_list when created; it binds no views and loads no
 * data.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.jaltalia.lya.R;

/**
 * 易沟通图片列表
 */

public class YgtPicListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ygt_pic_list);

    }
}
