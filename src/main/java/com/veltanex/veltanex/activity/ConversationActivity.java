/*
 * A conversation screen whose title and peer come from query parameters on the launching intent's
 * data URI. "title" is shown when the screen opens. "targetId" is read only when the right-hand
 * action is tapped, and is passed as "myId" to PersonCenterActivity. The back button closes the
 * screen.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltanex.veltanex.activity.base.BaseActivity;

import io.rong.imkit.R;

public class ConversationActivity extends BaseActivity {

    /**
     * This id is resolved through io.rong.imkit.R, which this file imports as R.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the app's own R class, while the title id comes from the imported
        // imkit R.
        setContentView(com.jaltalia.lya.R.layout.activity_conversation);
        ButterKnife.bind(this);

        Uri uri = getIntent().getData();
        String title = uri.getQueryParameter("title");
        tv_title.setText(title);
    }

    @OnClick({com.vondear.rxui.R.id.iv_back, com.jaltalia.lya.R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.vondear.rxui.R.id.iv_back:
                finish();
                break;
            case com.jaltalia.lya.R.id.tv_right:
                // The URI is read again at tap time rather than stored in onCreate.
                String targetId = getIntent().getData().getQueryParameter("targetId");
                Intent intent = new Intent(ConversationActivity.this, PersonCenterActivity.class);
                intent.putExtra("myId", targetId);
                startActivity(intent);
                break;
        }
    }
}
