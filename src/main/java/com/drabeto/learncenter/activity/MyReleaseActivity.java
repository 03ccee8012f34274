/*
 * Menu screen for the user's own releases: each tapped entry opens the list screen for that
 * category. Taps reach onViewClicked through the binder. IS_MY_KEY is the argument the training
 * and question screens hand to their fragments.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.jaltalia.lya.R;

public class MyReleaseActivity extends BaseActivity {
    /**
     * Read by MyReleasePxActivity and MyReleaseWdActivity as the argument for their fragments'
     * newInstance.
     */
    public static String IS_MY_KEY = "IS_MY_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_realease, getResources().getColor(R.color.toolbar_color));
        // Must come after setContentView, because binding searches the inflated layout and a
        // required view missing from it throws.
        ButterKnife.bind(this);
        initToolbar("我的发布");
    }

    @OnClick({R.id.hd_release, R.id.pic_release, R.id.px_release, R.id.wd_release, R.id.xz_release, R.id.video_release, R.id.zw_release})
    public void onViewClicked(View view) {
        Intent intent;
        // Each case builds an explicit Intent with no extras and starts that screen; an id with no
        // case starts nothing. The xz_release entry opens MyReleaseGoodsActivity.
        switch (view.getId()) {
            case R.id.hd_release:
                intent = new Intent(this, MyReleaseHdActivity.class);
                startActivity(intent);
                break;
            case R.id.pic_release:
                intent = new Intent(this, MyReleaseTzActivity.class);
                startActivity(intent);
                break;
            case R.id.px_release:
                intent = new Intent(this, MyReleasePxActivity.class);
                startActivity(intent);
                break;
            case R.id.wd_release:
                intent = new Intent(this, MyReleaseWdActivity.class);
                startActivity(intent);
                break;
            case R.id.xz_release:
                intent = new Intent(this, MyReleaseGoodsActivity.class);
                startActivity(intent);
                break;
            case R.id.video_release:
                intent = new Intent(this, MyReleaseVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.zw_release:
                intent = new Intent(this, MyReleaseZpActivity.class);
                startActivity(intent);
                break;
        }
    }
}
