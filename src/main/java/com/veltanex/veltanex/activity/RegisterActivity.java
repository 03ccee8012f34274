/*
 * Registration screen. It sends an SMS code to a phone number, then submits the mobile number,
 * code, password and an incoming unionId to the registration endpoint. A successful code request
 * starts a 60-second countdown that keeps the send button disabled. A successful registration
 * opens LoginActivity and closes this screen. The agreement line below the form opens
 * WebViewActivity with page "5" when its bracketed title is tapped.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.view.RxToast;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_smsCode)
    EditText et_smsCode;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_Secondpwd)
    EditText et_Secondpwd;
    @BindView(R.id.tv_sendSms)
    TextView tv_sendSms;
    @BindView(R.id.tv_userLicensed)
    TextView tv_userLicensed;

    /**
     * Replaced in onCreate by the intent extra. getStringExtra returns null when the extra is
     * absent, so this initial value does not survive in that case.
     */
    private String unionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initCommonHead("");
        initViews();
        // Read after the views are set up. It is used only as a parameter of the registration
        // request.
        unionId = getIntent().getStringExtra("unionId");
    }

    private void initViews() {
        // Span offsets come from the prefix length, so both spans cover just the bracketed title.
        // The prefix is 7 characters and the title 8, giving the range 7 to 15.
        String str = "注册即默认同意" + "《网站用户协议》";
        SpannableString styledText = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(com.vondear.rxui.R.color.blue));
        //点击
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("page", "5");
                startActivity(intent);
            }
        };
        styledText.setSpan(clickableSpan, "注册即默认同意".length(), str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        tv_userLicensed.setMovementMethod(LinkMovementMethod.getInstance());
        styledText.setSpan(foregroundColorSpan, "注册即默认同意".length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_userLicensed.setText(styledText);
    }

    @OnClick({R.id.tv_sendSms, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sendSms:
                // The phone format is checked only before sending a code. register checks only
                // that the number is not empty.
                if (VeltanexUtil.isMobile(et_account.getText().toString())) {
                    sendSms();
                } else {
                    RxToast.error("请输入正确的手机号码格式");
                }
                break;
            case R.id.tv_register:
                // Two empty password fields are equal and pass this check. register then rejects
                // the empty password.
                if (et_pwd.getText().toString().equals(et_Secondpwd.getText().toString())) {
                    register();
                } else {
                    RxToast.error("密码前后不一致");
                }
                break;
        }
    }

    private void sendSms() {
        OkGo.<String>post(ApiConstant.public_sendSmsCode)
                .tag(this)
                .params("mobile", et_account.getText().toString())
                .params("type", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String body = response.body();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(body);
                            // Success is decided by the "status" field of the JSON body. A non-200
                            // status shows the server message and leaves the send button enabled,
                            // because the timer is not started.
                            if (jsonObject.getInt("status") == 200) {
                                downTimer.start();
                                RxToast.success(jsonObject.getString("msg"));
                            } else {
                                RxToast.error(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }


    /**
     * CountDownTimer
     */
    private CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_sendSms.setEnabled(false);
            tv_sendSms.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            tv_sendSms.setEnabled(true);
            tv_sendSms.setText("重新发送");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling first keeps ticks from updating tv_sendSms after the activity is destroyed.
        downTimer.cancel();
        super.onDestroy();
    }

    /**
     * Each field is checked for emptiness after trimming, but the untrimmed text is sent. So " 123
     * " passes and goes to the server with its spaces. The SMS code and unionId are not checked
     * against the earlier send request here.
     */
    private void register() {
        String account = et_account.getText().toString();
        if (TextUtils.isEmpty(account.trim())) {
            RxToast.error("手机号不能为空");
            return;
        }

        String smsCode = et_smsCode.getText().toString();
        if (TextUtils.isEmpty(smsCode.trim())) {
            RxToast.error("验证码不能为空");
            return;
        }

        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(pwd.trim())) {
            RxToast.error("密码不能为空");
            return;
        }
        OkGo.<String>post(ApiConstant.passport_reg)
                .tag(this)
                .params("mobile", account)
                .params("code", smsCode)
                .params("pwd", pwd)
                .params("unionId", unionId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String body = response.body();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(body);
                            if (jsonObject.getInt("status") == 200) {
                                // finish removes this screen after opening login, so going back
                                // from login does not return to the registration form.
                                Intent it = new Intent(RegisterActivity.this, LoginActivity.class);
                                startActivity(it);
                                finish();
                                RxToast.success(jsonObject.getString("msg"));
                            } else {
                                RxToast.error(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The dialog is closed here too, so a failed request does not leave it
                        // showing.
                        loadingDialog.dismiss();
                    }
                });
    }

}
