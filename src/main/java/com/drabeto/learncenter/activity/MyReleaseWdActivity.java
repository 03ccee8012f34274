/*
 * Hosts ToothWDFragment in main_activity_layout under its own toolbar title, created with
 * MyReleaseActivity.IS_MY_KEY.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.fragment.ToothWDFragment;
import com.jaltalia.lya.R;

public class MyReleaseWdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release_tz, getResources().getColor(R.color.toolbar_color));
        initToolbar("我发布的问答");
        ToothWDFragment wdFragment = ToothWDFragment.newInstance(MyReleaseActivity.IS_MY_KEY);
        // replace swaps out any fragment already in the container, and commit runs the transaction
        // after onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_activity_layout, wdFragment).commit();

    }
}
