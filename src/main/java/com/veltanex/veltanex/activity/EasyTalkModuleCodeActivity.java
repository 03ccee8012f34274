/*
 * Shows the user's own template code. The code is requested from the server once in onCreate and
 * written into tv_mouldCode. On a network error the loading dialog is closed and the text view
 * keeps its earlier content.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;

import org.json.JSONException;
import org.json.JSONObject;

public class EasyTalkModuleCodeActivity extends BaseActivity {

    @BindView(R.id.tv_mouldCode)
    TextView tv_mouldCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_talk_module_code);
        ButterKnife.bind(this);
        initCommonHead("我的同步模板码");
        // The request is sent only here, so the code is fetched once per activity creation, not on
        // each resume.
        createCode();
    }

    private void createCode() {
        // Only the stored user id and token are sent; the server returns the code inside the
        // "data" object.
        OkGo.<String>post(ApiConstant.sygt_createCode)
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
                        // Closed before parsing, so it is dismissed even when the body turns out
                        // to be malformed.
                        loadingDialog.dismiss();
                        String jsonString = response.body();
                        try {
                            // Expects {"data":{"code":...}}. Any other shape clears the view
                            // and shows an error message.
                            JSONObject jsonObject = new JSONObject(jsonString).getJSONObject("data");
                            tv_mouldCode.setText(jsonObject.getString("code"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            tv_mouldCode.setText("");
                            Toast.makeText(EasyTalkModuleCodeActivity.this, "获取模板码失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // No message is shown on a network error, unlike the malformed-body case
                        // above.
                        loadingDialog.dismiss();
                    }
                });
    }
}
