package com.drabeto.learncenter.activity;

import android.os.Bundle;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.fragment.ToothTZFragment;
import com.jaltalia.lya.R;

/**
 * Uses the same layout and title as MyReleaseTzActivity but passes a fixed string instead of the
 * user id.
 */
public class MyReleaseXzActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release_tz, getResources().getColor(R.color.toolbar_color));
        initToolbar("我发布的帖子");
        ToothTZFragment tzFragment = ToothTZFragment.newInstance("123");
        getSupportFragmentManager().beginTransaction().replace(R.id.main_activity_layout, tzFragment).commit();
    }
}
