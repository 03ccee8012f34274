/*
 * Hosts ToothTZFragment for the signed-in user in main_activity_layout.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.fragment.ToothTZFragment;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;

/**
 * Uses the same layout, title and user id as MyReleaseTzActivity.
 */
public class MyReleaseXzActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release_tz, getResources().getColor(R.color.toolbar_color));
        initToolbar("我发布的帖子");
        // The fragment gets the user id from SPUtils, not IS_MY_KEY as the training and question
        // screens pass.
        ToothTZFragment tzFragment = ToothTZFragment.newInstance(SPUtils.getUserID());
        // replace swaps out any fragment already in the container. No view binding is called
        // because this screen has no bound fields.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_activity_layout, tzFragment).commit();
    }
}
