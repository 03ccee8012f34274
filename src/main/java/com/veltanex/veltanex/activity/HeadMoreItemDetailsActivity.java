/*
 * Loads one material item by the "dataId" extra and fills the screen from the reply. onCreate sets
 * up the layout and header, then getDetails posts the id. The callback shows the inherited loading
 * dialog while the request runs. On success it writes title, author, time and avatar into the
 * views and renders the content as HTML in the WebView.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaltalia.lya.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.vondear.rxtool.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One material item ("dataId", from material/dataDetail): its title, the author's avatar and name,
 * the time and the HTML content.
 */
public class HeadMoreItemDetailsActivity extends BaseActivity {

    TextView tv_title;
    CircleImageView image_user;
    TextView tv_author;
    TextView tv_time;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_more_item_details);
        ButterKnife.bind(this);
        initCommonHead("资料");
        getDetails(getIntent().getStringExtra("dataId"));
    }

    private void getDetails(String dataId) {
        // tag(this) marks the request with this activity, which is the key OkGo uses to cancel
        // requests by tag.
        OkGo.<String>post(ApiConstant.material_dataDetail).tag(this)
                .params("dataId", dataId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed before parsing, so it also closes when the body
                        // is not valid JSON or lacks a field.
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getInt throws when "status" is missing or not a number; the
                            // JSONException is caught below and the views stay empty. Any other
                            // status, for example 401, shows the server's "msg" and stops here.
                            if (jsonObject.getInt("status") != 200) {
                                RxToast.error(jsonObject.optString("msg"));
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            // optString gives an empty string for a missing field, so an absent
                            // title, name or image leaves that view blank instead of failing.
                            tv_title.setText(data.optString("title"));
                            tv_author.setText(data.optString("nick_name"));
                            tv_time.setText(VeltanexUtil.parseServerTime(data.optString("add_time"), null));
                            Glide.with(HeadMoreItemDetailsActivity.this).load(data.optString("user_img"))
                                    .apply(VeltanexUtil.getGlideOptions()).into(image_user);
                            // getHtmlData wraps the raw content before it is loaded as UTF-8 HTML;
                            // with a null base URL the page loads as about:blank, so relative
                            // links in the content have no server to resolve against.
                            webView.loadDataWithBaseURL(null, VeltanexUtil.getHtmlData(data.optString("content")),
                                    "text/html", "utf-8", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Dismissing here keeps a failed request from leaving the dialog on
                        // screen.
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }
}
