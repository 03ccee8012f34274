/*
 * Shows one job posting, lets a logged-in user apply for it or chat with its poster, and lets
 * anyone share it. onCreate reads the "recruitId" intent extra and calls getJobDetails. Its
 * success callback parses the response's "data" object into jobDetail with Gson and calls
 * updateUI, which fills the text views, the logo and the welfare tags, and copies the share
 * fields. The apply and chat buttons send users whose stored user id is empty to LoginActivity.
 * jobDetail and the share fields hold null until the detail request succeeds, and both buttons and
 * the share icon read them at click time.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.bean.JobDetail;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.utils.DimenUtil;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JobDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_work_year)
    TextView tv_work_year;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_details)
    TextView tv_details;
    @BindView(R.id.tv_companyDistrict)
    TextView tv_companyDistrict;
    @BindView(R.id.tv_companyPlace)
    TextView tv_companyPlace;
    @BindView(R.id.image_user)
    CircleImageView image_user;
    @BindView(R.id.flexbox)
    FlexboxLayout flexbox;

    /**
     * Posting id taken once from the intent; both the detail request and the apply request send it
     * as "recruitId".
     */
    private String recruitId;
    private String share_link, share_title, share_content, share_img, banner_id;
    /**
     * Stays null until the detail response parses, so the chat button checks it before use.
     */
    private JobDetail jobDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_details);
        ButterKnife.bind(this);
        initCommonHead("招聘页");
        // The listener reads the share fields when tapped, not when set up, so it sends whatever
        // updateUI has stored by then.
        setRightImg(R.mipmap.icon_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VeltanexUtil.showShareDialog(v, share_link, share_title, share_content, share_img, banner_id);
            }
        });
        recruitId = getIntent().getStringExtra("recruitId");
        getJobDetails();
    }

    /**
     * The back arrow's id comes from the rxui library's resources because the common header view
     * lives there, not in this app's layout.
     */
    @OnClick({R.id.tv_deliver, R.id.tv_talk, com.vondear.rxui.R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_deliver:
                // An empty stored user id is how this screen tells that nobody is logged in.
                if (!SPUtils.getUserID().equals("")) {
                    doDeliver();
                } else {
                    startActivity(new Intent(JobDetailsActivity.this, LoginActivity.class));
                }
                break;
            case R.id.tv_talk:
                if (!SPUtils.getUserID().equals("")) {
                    // Before the details load, a tap on chat does nothing.
                    if (jobDetail != null) {
                        // Opens a private chat keyed by the poster's user id, with the poster's
                        // nickname as the chat title.
                        RongIM.getInstance().startPrivateChat(this, jobDetail.getUser_id(), jobDetail.getNick_name());
                    }
                } else {
                    startActivity(new Intent(JobDetailsActivity.this, LoginActivity.class));
                }
                break;
            case com.vondear.rxui.R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Posts the token, user id and recruit id, with the loading dialog shown while the request
     * runs.
     */
    private void doDeliver() {
        // Tagging the request with the activity lets OkGo cancel it by that tag.
        PostRequest<String> request = OkGo.<String>post(ApiConstant.resume_deliver).tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("recruitId", recruitId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Shows the server's "msg" text as a success toast; a body that isn't JSON or
                    // has no "msg" is only logged.
                    RxToast.success(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                // A failed request shows a fixed error toast.
                RxToast.error("投递失败");
            }
        });
    }

    private void getJobDetails() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.recruit_detail).tag(this)
                .params("recruitId", recruitId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String data = response.body();
                try {
                    // The body must look like {"data": {...}}; a missing or non-object "data"
                    // throws JSONException, which is logged and leaves the screen unfilled.
                    JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                    // gson comes from BaseActivity.
                    jobDetail = gson.fromJson(jsonObject.toString(), JobDetail.class);
                    updateUI();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On error only the dialog is closed, so the views keep their layout defaults.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Runs only after jobDetail has been parsed.
     */
    private void updateUI() {
        tv_position.setText(jobDetail.getPosition());
        tv_salary.setText(jobDetail.getSalary_name());
        tv_address.setText(jobDetail.getLocation_name());
        tv_work_year.setText(jobDetail.getWorkyear_name());
        tv_education.setText(jobDetail.getEducation_name());
        // Loads the company logo into the round image with the app's shared Glide options.
        Glide.with(this).load(jobDetail.getCompany_logo()).apply(VeltanexUtil.getGlideOptions()).into(image_user);
        // An empty nickname shows the fixed label "boss" instead.
        if (jobDetail.getNick_name().equals("")) {
            tv_nickname.setText("boss");
        } else {
            tv_nickname.setText(jobDetail.getNick_name());
        }
        tv_hospital.setText(jobDetail.getCompany_name());

        List<String> lists;
        // A null welfare list adds no tags. Otherwise each entry becomes one tag view, appended to
        // the flexbox in list order.
        if (jobDetail.getWelfare_arr() == null) {
            lists = new ArrayList<>();
            for (int j = 0; j < lists.size(); j ++) {
                flexbox.addView(createNewFlexItemTextView(lists.get(j)));
            }
        } else {
            lists = jobDetail.getWelfare_arr();
            for (int j = 0; j < lists.size(); j ++) {
                flexbox.addView(createNewFlexItemTextView(lists.get(j)));
            }
        }
        tv_details.setText(jobDetail.getContent());
        // The location name fills both the header row and the company district row.
        tv_companyDistrict.setText(jobDetail.getLocation_name());
        tv_companyPlace.setText(jobDetail.getAddress());

        // The share fields are copied here so the share icon sends this posting's link, title,
        // text and image.
        share_content = jobDetail.getShare_content();
        share_img = jobDetail.getShare_img();
        share_link = jobDetail.getShare_link();
        share_title = jobDetail.getShare_title();
    }

    /**
     * Builds one tag view: 11sp centred text in the red colours, on a rounded background. Its
     * padding is 8dp horizontal and 4dp vertical, and its margins are 6dp at the sides and 16dp on
     * top. Each dp value goes through DimenUtil.dip2px before use.
     */
    private TextView createNewFlexItemTextView(String text) {
        final TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextSize(11);
        textView.setTextColor(getResources().getColor(R.color.red3));
        textView.setBackgroundResource(R.drawable.round20dp_red2_bg);
        int paddingVertical = DimenUtil.dip2px(4);
        int paddingHorizontal = DimenUtil.dip2px(8);
        // Start and end get the same value, so the tag's padding looks the same in either layout
        // direction.
        ViewCompat.setPaddingRelative(textView, paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DimenUtil.dip2px(6);
        int marginTop = DimenUtil.dip2px(16);
        // The 16dp top margin spaces out rows of tags when the flexbox wraps, and the bottom
        // margin is 0.
        layoutParams.setMargins(margin, marginTop, margin, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}
