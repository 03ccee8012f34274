/*
 * Opens a screen that only sets the activity_train_video layout through BaseActivity, with no
 * toolbar setup or data loading.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.jaltalia.lya.R;

public class TrainVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_video);
    }
}
