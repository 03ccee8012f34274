/*
 * Two paths lead to finish: the local broadcast LOGIN_ACTION, received while the screen is alive,
 * and onResume finding a stored user id. login validates the form, posts it through HttpMehtod
 * and, on success, stores token and user id and then sends the broadcast. The header arrow also
 * goes through onBackPressed, so the forced-login rule covers both the back key and the arrow.
 */
package com.veltanex.veltanex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.activity.BindWxActivity;
import com.drabeto.learncenter.activity.ForgetActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.LoginDataBean;
import com.drabeto.learncenter.common.WeiXinUtils;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.Utils;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.vondear.rxtool.view.RxToast;
import com.jaltalia.lya.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in: phone + password (passport/login), or WeChat, whose answer WXEntryActivity turns into a
 * session; links to registration (BindWxActivity) and password reset (ForgetActivity). Every open
 * login screen closes once a session is stored. With "isForceLogin" = "1" the caller's page needs
 * a session, so leaving without one goes back to the main screen's first tab.
 */
public class LoginActivity extends BaseActivity {

    /** Local broadcast sent when a session has been stored (WXEntryActivity sends it too). */
    public static final String LOGIN_ACTION = "com.ygt.action.LOGIN_ACTION";

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_pwd)
    EditText et_pwd;

    /**
     * Read once in onCreate. Only the exact string "1" turns it on, so a missing extra means
     * false.
     */
    private boolean isForceLogin;

    /**
     * Any receipt finishes the screen; the intent carries no data.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onLoggedIn();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initCommonHead("登录");
        isForceLogin = "1".equals(getIntent().getStringExtra("isForceLogin"));
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter(LOGIN_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A session stored meanwhile (e.g. by registering) leaves nothing to do here.
        if (!SPUtils.getUserID().equals("")) {
            onLoggedIn();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.wx_ll, R.id.tv_register, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.wx_ll:
                WeiXinUtils weiXin = WeiXinUtils.getInstance();
                // The WeChat helper is set up lazily with the application context, the first time
                // it has no api, before the login request is made.
                if (weiXin.api == null) {
                    weiXin.init(getApplicationContext());
                }
                weiXin.weChatLogin();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, BindWxActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only a forced login with no stored user id sends the user home. CLEAR_TOP with
        // SINGLE_TOP reuses a running MainActivity instead of stacking a new one, and its
        // onNewIntent reads TAB_KEY and shows tab 0.
        if (isForceLogin && SPUtils.getUserID().equals("")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(MainActivity.TAB_KEY, 0);
            startActivity(intent);
        }
        // The screen closes in every case, with or without a session.
        finish();
    }

    private void login() {
        String mobile = et_account.getText().toString().trim();
        // The password is sent as typed, not trimmed. Only an all-blank password such as three
        // spaces is rejected, so " abc " is sent with its spaces.
        String pwd = et_pwd.getText().toString();
        if (!VeltanexUtil.isMobile(mobile)) {
            RxToast.error("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd.trim())) {
            RxToast.error("密码不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("pwd", pwd);
        HttpMehtod.getInstance().login(map, new IdeaObserver<BaseDataBean<LoginDataBean>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<LoginDataBean> data) {
                LoginDataBean login = data.getData();
                // A reply without data stores nothing, and the screen stays open.
                if (login == null) {
                    return;
                }
                // Token and user id are stored before the broadcast, so the onResume check and
                // every receiver already see the session.
                SPUtils.putToken(login.getToken());
                SPUtils.putUserID(login.getUser_id());
                Utils.loginRongYun();
                // Closes this and any other open login screen.
                LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(new Intent(LOGIN_ACTION));
            }

            // A failed login leaves the form as it is; nothing is done here.
            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    /** A session is stored (SPUtils keeps MyApplication's copy in step): nothing left to do here. */
    private void onLoggedIn() {
        finish();
    }
}
