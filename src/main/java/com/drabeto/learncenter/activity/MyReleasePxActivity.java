/*
 * Hosts MyApplyTrainApplyFragment in main_activity_layout under its own toolbar title, created
 * with MyReleaseActivity.IS_MY_KEY as its argument.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.fragment.MyApplyTrainApplyFragment;
import com.jaltalia.lya.R;

public class MyReleasePxActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release_tz, getResources().getColor(R.color.toolbar_color));
        initToolbar("我发布的培训");
        MyApplyTrainApplyFragment applyFragment = MyApplyTrainApplyFragment.newInstance(MyReleaseActivity.IS_MY_KEY);
        // replace swaps out any fragment already in the container, and commit schedules the
        // transaction to run after onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_activity_layout, applyFragment).commit();
    }
}
