package com.veltanex.veltanex.activity;

import android.os.Bundle;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.fragment.MessageCenterFragment;
import com.jaltalia.lya.R;

/**
 * Message centre (the home screen's mail icon): the system messages of the signed-in user in a
 * MessageCenterFragment (centerMessage/set, lists, delete; a row opens MessageDetailsActivity).
 */
public class MessageCenterActivity extends BaseActivity {

    /** The message type shown: system messages. */
    private static final String TYPE_SYSTEM = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        initCommonHead("消息中心");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_frame_layout, MessageCenterFragment.newInstance(TYPE_SYSTEM))
                    .commit();
        }
    }
}
