/*
 * Runs a three-page intro pager. onCreate loads three splash images into the TopBanner and
 * registers a bind callback that sets each page's image. On the last page only, the callback
 * reveals a start button that opens MainActivity and finishes this screen, so back does not return
 * to the guide.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.view.TopBanner;
import com.veltanex.veltanex.activity.MainActivity;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {


    @Bind(R.id.guide)
    TopBanner guide;

    /**
     * Image resource ids in page order; its size also decides which page counts as last.
     */
    List<Integer> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide, Status.STATUS);
        ButterKnife.bind(this);
        data = new ArrayList<>();
        data.add(R.mipmap.splash1);
        data.add(R.mipmap.splash2);
        data.add(R.mipmap.splash3);
        guide.setResData(data, R.layout.activity_guide_item);
        guide.setBindViewCallBack(new TopBanner.BindViewCallBack<Integer>() {
            @Override
            public void bindView(View rootView, int position, Integer item) {
                ImageView guide_bg = rootView.findViewById(R.id.guide_bg);
                guide_bg.setImageResource(item);
                // Example: with three images, only position 2 equals data.size() - 1, so only that
                // page gets the start button.
                if (position == data.size() - 1) {
                    Button start = rootView.findViewById(R.id.start);
                    // The button is made visible and wired only on the last page.
                    start.setVisibility(View.VISIBLE);
                    start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        });
    }
}
