/*
 * Registers a phone account, optionally linked to the open id passed in the Intent, after the user
 * verifies the phone with a code. Clicks arrive in onViewClicked: the get-code branch requests a
 * code and runs a countdown on the button, the register branch validates the form and calls
 * regist, and the agree branch toggles the consent flag that validation checks. A successful
 * registration stores the token and user id in MyApplication and SPUtils, calls Utils.loginRongYun
 * and replaces this screen with MainActivity.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.LoginDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.TimeUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.veltanex.veltanex.activity.LoginActivity;
import com.veltanex.veltanex.activity.MainActivity;
import com.jaltalia.lya.R;

import java.util.HashMap;
import java.util.Map;

public class BindWxActivity extends BaseActivity {
    @Bind(R.id.ed_account)
    EditText edAccount;
    @Bind(R.id.ed_yzm)
    EditText edYzm;
    @Bind(R.id.ed_psw)
    EditText edPsw;
    @Bind(R.id.bt_regist)
    Button btRegist;
    @Bind(R.id.tv_forget)
    TextView tvPsw;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.get_yzm)
    TextView getYzm;
    @Bind(R.id.ed_psw_again)
    EditText edPswAgain;
    /**
     * Starts false, so the user must tap the agreement view once before registration passes
     * validation.
     */
    boolean isAgree;
    String openId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("绑定账号");
        // May be absent; regist adds it as "unionId" only when it is non-empty.
        openId = getIntent().getStringExtra("openId");
    }

    @OnClick({R.id.bt_regist, R.id.tv_forget, R.id.get_yzm, R.id.tv_login, R.id.select_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in the order phone, code, password, password confirmation, agreement. The
            // first failing check shows its toast and stops the registration.
            case R.id.bt_regist:
                // isChinaPhoneLegal is the only format check; the code and password only need to
                // be non-empty.
                if (Utils.isChinaPhoneLegal(edAccount.getText().toString())) {
                    if (!TextUtils.isEmpty(edYzm.getText().toString())) {
                        if (!TextUtils.isEmpty(edPsw.getText().toString())) {
                            // The confirmation must match exactly, including any spaces.
                            if (!edPsw.getText().toString().equals(edPswAgain.getText().toString())) {
                                ToastUtil.show("两次输入的密码不一致");
                            } else if (!isAgree) {
                                ToastUtil.show("请先同意用户协议");
                            } else {
                                regist();
                            }
                        } else {
                            ToastUtil.show("请输入密码");
                        }
                    } else {
                        ToastUtil.show("验证码不能为空");
                    }
                } else {
                    ToastUtil.show("请输入正确的手机号");
                }
                break;
            // No action is taken for this view.
            case R.id.tv_forget:
                break;

            case R.id.get_yzm:
                if (Utils.isChinaPhoneLegal(edAccount.getText().toString())) {
                    getYZM(edAccount.getText().toString());
                } else {
                    ToastUtil.show("请输入正确的手机号");
                }
                break;
            case R.id.tv_login:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.select_agree:
                // The flag and the view's selected state flip together, so the agreement view's
                // look always matches isAgree.
                isAgree = !isAgree;
                view.setSelected(isAgree);
                break;
        }
    }

    private void getYZM(String mobile) {
        // Disabled before the request so it cannot be sent twice; it is re-enabled on failure or
        // when the countdown completes.
        getYzm.setClickable(false);
        Map<String, String> map = new HashMap<>();
        // The body uses the current field text and type "0" for the code request.
        map.put("mobile", edAccount.getText().toString());
        map.put("type", "0");
        HttpMehtod.getInstance().getYZM(map, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean data) {
                // Runs a countdown of 60 ticks shown on the button with an s suffix;
                // completeCallBack restores the label and makes the button clickable again.
                TimeUtil.interval(60, new TimeUtil.TimeCallBack() {
                    @Override
                    public void nextCallBack(long time) {
                        getYzm.setText(time + " s");
                    }

                    @Override
                    public void startCallBack() {

                    }

                    @Override
                    public void completeCallBack() {
                        getYzm.setClickable(true);
                        getYzm.setText("获取验证码");
                    }
                });
            }

            @Override
            public void onFail(int errorCode) {
                getYzm.setClickable(true);
            }
        });
    }

    private void regist() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", edAccount.getText().toString());
        map.put("code", edYzm.getText().toString());
        map.put("pwd", edPsw.getText().toString());
        // Without an open id the request is a plain phone registration with no unionId key.
        if (!TextUtils.isEmpty(openId)) {
            map.put("unionId", openId);
        }

        HttpMehtod.getInstance().register(map, new IdeaObserver<BaseDataBean<LoginDataBean>>() {
            @Override
            public void onSuccess(BaseDataBean<LoginDataBean> data) {
                ToastUtil.show("注册成功");
                // The token and user id go to both MyApplication's static fields and SPUtils
                // before the RongYun login and the switch to MainActivity.
                MyApplication.token = data.getData().getToken();
                MyApplication.userId = data.getData().getUser_id();
                SPUtils.putToken(data.getData().getToken());
                SPUtils.putUserID(data.getData().getUser_id());
                Utils.loginRongYun();
                Intent intent = new Intent(BindWxActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes this screen so going back from MainActivity does not return to
                // the form.
                finish();
            }

            // Failure does nothing here, leaving the entered data in place.
            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}
