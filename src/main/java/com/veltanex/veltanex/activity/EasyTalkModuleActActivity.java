/*
 * Copies a template into the user's account in one of two modes, chosen by the boolean extra
 * "isSys": the system template, or another user's template identified by a six-character code.
 * onCreate sets the titles and hides the code field in system mode. onViewClicked validates the
 * code when it is needed and shows a dialog warning that local items will be cleared. Only the
 * confirm button sends syncSys or copyYgt, and each closes the screen when the status is 200.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import org.json.JSONException;
import org.json.JSONObject;

public class EasyTalkModuleActActivity extends BaseActivity {

    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.et_mouldCode)
    EditText et_mouldCode;
    /**
     * Read once in onCreate, false when the extra is absent; it decides the title, whether the
     * code field is shown, and which request the submit button sends.
     */
    private boolean isSys = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_talk_module_act);
        ButterKnife.bind(this);
        isSys = getIntent().getBooleanExtra("isSys",false);
        if (isSys){
            initCommonHead("同步系统模板");
            tv_temp.setText("同步系统模板");
            // In system mode the code is never sent, so its input field is hidden.
            et_mouldCode.setVisibility(View.GONE);
        } else {
            initCommonHead("同步他人模板");
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Both modes show the same confirm and cancel dialog; only the text and the request sent
        // on confirm differ.
        if (isSys){
            final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
            rxDialogSureCancel.getTitleView().setVisibility(View.GONE);
            rxDialogSureCancel.getContentView().setText("复制系统模板 \n 本地项目将清除");
            rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    syncSys();
                    rxDialogSureCancel.cancel();
                }
            });
            rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rxDialogSureCancel.cancel();
                }
            });
            rxDialogSureCancel.show();
        } else {
            final String code = et_mouldCode.getText().toString();
            // The code must be exactly six characters; for example "12345" is rejected and
            // "123456" passes. The character type is not checked.
            if (TextUtils.isEmpty(code) || code.length() != 6) {
                RxToast.error("请输入正确的模板码");
                return;
            }
            final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
            rxDialogSureCancel.getTitleView().setVisibility(View.GONE);
            rxDialogSureCancel.getContentView().setText("复制对方模板 \n 本地项目将清除");
            rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // copyYgt reads et_mouldCode again instead of receiving the checked code.
                    copyYgt();
                    rxDialogSureCancel.cancel();
                }
            });
            rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rxDialogSureCancel.cancel();
                }
            });
            rxDialogSureCancel.show();
        }

    }

    private void copyYgt() {
        // Sends the user id, token and the text of the code field.
        OkGo.<String>post(ApiConstant.sygt_syncUser)
                .tag(this)
                .params("userId", SPUtils.getUserID(), new boolean[0])
                .params("token", SPUtils.getToken(), new boolean[0])
                .params("code", et_mouldCode.getText().toString(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog is closed in both onSuccess and onError, so every
                        // outcome removes it.
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String jsonString = response.body();
                        try {

                            // Status 200 toasts msg and closes the screen; any other status shows
                            // msg as an error and keeps the screen open. A non-JSON body or a
                            // missing msg shows an error and keeps the screen open.
                            JSONObject jsonObject = new JSONObject(jsonString);
                            if (jsonObject.getInt("status") == 200) {
                                RxToast.success(jsonObject.getString("msg"));
                                finish();
                            } else {
                                RxToast.error(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            RxToast.error("复制模板失败");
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
     * Copies the system template for the current user. Only status 200 counts as done.
     */
    private void syncSys() {
        OkGo.<String>post(ApiConstant.sygt_syncsys)
                .tag(this)
                .params("userId", SPUtils.getUserID(), new boolean[0])
                .params("token", SPUtils.getToken(), new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String jsonString = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            // On success a fixed text is shown instead of msg. A body that is not
                            // JSON, or that lacks "status", is only printed, with no toast, and
                            // the screen stays open.
                            if (jsonObject.getInt("status") == 200) {
                                RxToast.success("同步完成");
                                finish();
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

}
