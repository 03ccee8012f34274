/*
 * Fetches one message by the "messageId" extra, sending the stored user id and token with it. It
 * fills title, time and text from the reply while the loading dialog is shown.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.vondear.rxtool.view.RxToast;
import com.jaltalia.lya.R;
import com.veltanex.veltanex.constant.ApiConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message of the message centre, opened with its "messageId": title, time and text.
 */
public class MessageDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
        initCommonHead("消息详情");
        getMessage(getIntent().getStringExtra("messageId"));
    }

    private void getMessage(String messageId) {
        OkGo.<String>post(ApiConstant.centerMessage_detail)
                .tag(this)
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
                .params("messageId", messageId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog is shown from onStart, before the request goes out.
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // optInt gives 0 when "status" is missing, so such a reply also takes
                            // this branch. It shows the server's "msg", or an empty toast if that
                            // is absent as well.
                            if (object.optInt("status") != 200) {
                                RxToast.error(object.optString("msg"));
                                return;
                            }
                            // getJSONObject throws when "data" is missing or not an object; the
                            // exception is caught below and the views stay empty.
                            JSONObject data = object.getJSONObject("data");
                            tv_title.setText(data.optString("title"));
                            // The time is shown with a 24-hour clock and no seconds.
                            tv_time.setText(VeltanexUtil.parseServerTime(data.optString("add_time"), "yyyy-MM-dd HH:mm"));
                            // The content is set as a plain string, so any markup in it shows
                            // literally.
                            tv_content.setText(data.optString("content"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Dismissing on error keeps a failed request from leaving the dialog up.
                        loadingDialog.dismiss();
                    }
                });
    }
}
