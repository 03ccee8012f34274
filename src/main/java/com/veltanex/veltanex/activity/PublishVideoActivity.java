/*
 * Builds the publish screen from the file path and category id passed in the intent, shows a
 * thumbnail of the video, and on the publish button posts the title, the video and the cover to
 * the upload endpoint. onCreate must run first, because it sets videoPath, classifyId and cover,
 * which the click handler reads. The request is tagged with the activity, so the base class
 * cancels it if the screen is destroyed. The loading dialog is shown when the request starts and
 * dismissed when the answer or an error arrives.
 */
package com.veltanex.veltanex.activity;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.vondear.rxtool.view.RxToast;
import com.veltanex.veltanex.constant.ApiConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes a recorded video (file path under Constant.VIDEO_PATH) to the EasyTalk category
 * "classifyId" with a title; the video and its first frame go up in Base64.
 */
public class PublishVideoActivity extends BaseActivity {

    @BindView(R.id.iv_videoImg)
    ImageView iv_videoImg;
    @BindView(R.id.et_title)
    EditText et_title;

    private String videoPath;
    private String classifyId;
    /**
     * Thumbnail made in onCreate. It stays null when there is no path or no frame could be read,
     * and then no picture is shown or sent.
     */
    private Bitmap cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video);
        ButterKnife.bind(this);
        initCommonHead("发布视频");
        videoPath = getIntent().getStringExtra(Constant.VIDEO_PATH);
        classifyId = getIntent().getStringExtra("classifyId");
        if (videoPath != null) {
            // createVideoThumbnail returns null for a file it cannot decode, so cover is checked
            // again before every use.
            cover = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        if (cover != null) {
            iv_videoImg.setImageBitmap(cover);
        }
    }

    @OnClick(R.id.tv_fabu)
    public void onViewClicked(View view) {
        String title = et_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            RxToast.error("请输入视频标题");
            return;
        }
        // An empty encoding stops here, before any request is built, so an unreadable recording
        // never reaches the server.
        String video = VeltanexUtil.imageToBase64(videoPath);
        if (TextUtils.isEmpty(video)) {
            RxToast.error("视频文件无法读取");
            return;
        }
        PostRequest<String> request = OkGo.<String>post(ApiConstant.sygt_uploadVideo).tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("classifyId", classifyId)
                .params("title", title)
                .params("videoData", video);
        // imgData is added only when a thumbnail exists. Without one the upload still goes ahead,
        // with no cover.
        if (cover != null) {
            request.params("imgData", VeltanexUtil.bitmapToBase64(cover));
        }
        request.execute(new StringCallback() {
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
                    // Only status 200 closes the screen. Any other status shows the server's msg
                    // and keeps the title for another try. A body that is not JSON, or has no
                    // status, lands in the catch.
                    if (jsonObject.getInt("status") == 200) {
                        RxToast.success(jsonObject.optString("msg"));
                        finish();
                    } else {
                        RxToast.error(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    RxToast.error("发布失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network and HTTP failures also dismiss the dialog, so it never stays up after
                // the request ends.
                loadingDialog.dismiss();
                RxToast.error("发布失败");
            }
        });
    }
}
