/*
 * Signs the user out on this device only: it blanks every stored session and profile value in
 * SPUtils, shows a notice and closes. No server call is made.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.view.View;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.jaltalia.lya.R;

/** Settings: signing out forgets the stored session and profile, then closes the screen. */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting, getResources().getColor(R.color.toolbar_color));
        initToolbar("设置");
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signOut();
                ToastUtil.show("已退出登录");
                finish();
            }
        });
    }

    private void signOut() {
        // Each value is set to "" rather than removed. Readers such as EditInfoActivity treat an
        // empty icon as none.
        SPUtils.putToken("");
        SPUtils.putUserID("");
        SPUtils.putUserName("");
        SPUtils.putUserIcon("");
        SPUtils.putUserMobile("");
        SPUtils.putUserSign("");
        SPUtils.putUserAge("");
        SPUtils.putUserSex("");
        SPUtils.putUserBirthday("");
    }
}
