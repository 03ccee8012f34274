/*
 * Edits the free-text advantage section of a resume. The initial text and resumeId both come from
 * intent extras rather than the network. Input is capped at MAX_LENGTH by a filter, and a watcher
 * keeps the "n/MAX" counter in step with the text. The header's right-hand text posts the whole
 * text as "advantage", and a status of 200 in the response closes the screen.
 */
package com.veltanex.veltanex.activity.resume;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.vondear.rxtool.view.RxToast;
import com.veltanex.veltanex.constant.ApiConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the resume's self-description ("desc") of resume "resumeId" and saves it as its
 * "advantage".
 */
public class MyDescActivity extends BaseActivity {
    /**
     * Used both as the input filter's limit and as the denominator of the counter.
     */
    private static final int MAX_LENGTH = 500;

    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.tv_num)
    TextView tv_num;

    /**
     * Sent as given from the intent; the code never checks it for null.
     */
    private String resumeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_desc);
        ButterKnife.bind(this);
        initCommonHead("个人优势");
        resumeId = getIntent().getStringExtra("resumeId");
        // The filter is installed before setText, so it also cuts an initial text longer than 500
        // characters.
        et_desc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        // The watcher is registered before the text is filled, so every later change, including
        // the initial setText, updates the counter.
        et_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 37 characters show "37/500".
                tv_num.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        String desc = getIntent().getStringExtra("desc");
        // A missing extra becomes an empty string, so the counter starts at "0/500".
        et_desc.setText(desc == null ? "" : desc);
        // This explicit update covers the initial state. A 120-character description shows
        // "120/500".
        tv_num.setText(et_desc.length() + "/" + MAX_LENGTH);
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // The text is posted untrimmed, and an empty text is posted as well.
        OkGo.<String>post(ApiConstant.resume_doInfo).tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("resumeId", resumeId)
                .params("advantage", et_desc.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only status 200 in the body closes the screen; any other status
                            // shows the server's msg and keeps the text.
                            if (jsonObject.getInt("status") == 200) {
                                RxToast.success(jsonObject.optString("msg"));
                                finish();
                            } else {
                                RxToast.error(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure only closes the dialog, so the text remains available
                        // for another save.
                        loadingDialog.dismiss();
                    }
                });
    }
}
