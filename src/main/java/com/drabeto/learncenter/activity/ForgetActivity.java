/*
 * Drives a password reset screen: the user enters a phone number, requests an SMS code, types a
 * new password twice and submits. Every click from the bound views reaches onViewClicked, which
 * validates the input and calls getYZM or regist. getYZM locks the code button while its request
 * runs and, on success, drives a 60-step countdown on that button's label. regist posts the
 * number, code and password to findPwd and closes the screen on success.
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
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.TimeUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.veltanex.veltanex.activity.LoginActivity;
import com.jaltalia.lya.R;

import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends BaseActivity {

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
    boolean isAgree;
    @Bind(R.id.get_yzm)
    TextView getYzm;
    @Bind(R.id.ed_psw_again)
    EditText edPswAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This two-argument setContentView comes from BaseActivity and receives the toolbar color
        // as its second argument.
        setContentView(R.layout.activity_forget, getResources().getColor(R.color.toolbar_color));
        // Binding must follow setContentView, because the required views are looked up in the
        // inflated layout and would not be found earlier.
        ButterKnife.bind(this);
        initToolbar("修改密码");
    }

    /**
     * The click handler shared by the views listed here; it branches on the id of the clicked
     * view.
     */
    @OnClick({R.id.select_agree, R.id.tv_forget, R.id.bt_regist, R.id.tv_login, R.id.get_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_yzm:
                // Utils.isChinaPhoneLegal decides whether the code may be requested; otherwise a
                // toast is shown and no request goes out.
                if (Utils.isChinaPhoneLegal(edAccount.getText().toString())) {
                    getYZM(edAccount.getText().toString());
                } else {
                    ToastUtil.show("请输入正确的手机号");
                }


                break;
            case R.id.select_agree:
                break;
            case R.id.tv_forget:
                break;
            // The checks run in order: phone number, non-empty code, then matching passwords. The
            // first failing check shows a toast and returns, so regist runs only when all of them
            // pass. Two empty password fields count as equal here.
            case R.id.bt_regist:

                if (!Utils.isChinaPhoneLegal(edAccount.getText().toString())) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(edYzm.getText().toString())) {
                    ToastUtil.show("验证码不能为空");
                    return;
                }

                if (!edPswAgain.getText().toString().equals(edPsw.getText().toString())) {
                    ToastUtil.show("两次密码不一致");
                    return;
                }

                regist();
                break;
            case R.id.tv_login:
                // Opens LoginActivity without finishing this screen, so back returns here.
                Intent intent = new Intent(ForgetActivity.this, LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getYZM(String mobile) {

        // The button is disabled before the request, so repeated taps cannot send more requests
        // while one is in flight.
        getYzm.setClickable(false);
        Map<String, String> postData = new HashMap<>();
        postData.put("mobile", edAccount.getText().toString());
        // The request also carries "type" with the value "1".
        postData.put("type","1");
        HttpMehtod.getInstance().getYZM(postData, new IdeaObserver<BaseDataBean>(ForgetActivity.this, true) {
            @Override
            public void onSuccess(BaseDataBean data) {

                // nextCallBack shows each number it receives followed by " s", and
                // completeCallBack restores clickability and the original label.
                TimeUtil.interval(60, new TimeUtil.TimeCallBack() {
                    @Override
                    public void nextCallBack(long number) {

                        getYzm.setText(number + " s");
                    }

                    @Override
                    public void completeCallBack() {

                        getYzm.setClickable(true);
                        getYzm.setText("获取验证码");
                    }

                    @Override
                    public void startCallBack() {


                    }
                });
            }

            @Override
            public void onFail(int status) {

                // A failed request re-enables the button at once so the user can retry without a
                // countdown.
                getYzm.setClickable(true);
            }
        });
    }

    /**
     * Called only after onViewClicked has checked the phone, code and password match.
     */
    private void regist() {
        Map<String, String> postData = new HashMap<>();
        postData.put("mobile", edAccount.getText().toString());
        postData.put("code", edYzm.getText().toString());
        postData.put("password", edPsw.getText().toString());
        // rePassword is read from edPsw as well; edPswAgain has already matched edPsw, so both
        // keys carry the same text.
        postData.put("rePassword", edPsw.getText().toString());

        HttpMehtod.getInstance().findPwd(postData, new IdeaObserver<BaseDataBean>(ForgetActivity.this, true) {
            @Override
            public void onSuccess(BaseDataBean data) {
                ToastUtil.show("密码修改成功");
                // Finishing returns the user to the previous screen once the server accepts the
                // reset.
                ForgetActivity.this.finish();
            }

            @Override
            public void onFail(int status) {


            }
        });
    }
}
