/*
 * Shows one training item, fetched by the trainId passed in the launch intent, and lets the user
 * share it, enroll, and toggle a like. onResume calls getDatas, which posts the id with the stored
 * user id and token. Its parsed result feeds updateUI. updateUI fills the views, runs a countdown
 * to time_end, starts a second request that resolves the location text, and stores the share
 * fields that the share button reads. The like icon posts to a collect or cancel endpoint
 * depending on the current flag; on status 200 it adjusts the local count, flag and icon without
 * reloading.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.bean.ActDetails;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.activity.TrainApplyActivity;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.RxConstTool;
import com.vondear.rxtool.RxTimeTool;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ActDetailsActivity extends BaseActivity {

    /**
     * The share fields stay null until updateUI fills them from the loaded details.
     */
    private String trainId,share_title,share_content,share_link,share_img,banner_id;
    /**
     * Local like count. It is parsed from collect_num on each load and then moved by ±1 after each
     * successful like or cancel.
     */
    private int zannum;

    @BindView(R.id.iv_poster)
    ImageView iv_poster;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_enrollNum)
    TextView tv_enrollNum;
    @BindView(R.id.tv_EndTime)
    TextView tv_EndTime;
    @BindView(com.vondear.rxui.R.id.webview)
    WebView webView;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.tv_preTime)
    TextView tv_preTime;
    @BindView(R.id.tv_place)
    TextView tv_place;
    @BindView(R.id.tv_zannum)
    TextView tv_zannum;
    @BindView(R.id.tv_enroll)
    TextView tv_enroll;

    /**
     * Null until the first successful load; the like click checks it before reading the flag.
     */
    private ActDetails actDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_details);
        ButterKnife.bind(this);
        initCommonHead("培训详情");
        // Every request on this screen sends this id, so the launching intent must supply the
        // "trainId" extra.
        trainId = getIntent().getStringExtra("trainId");

        setRightImg(R.mipmap.icon_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share values are read when the click happens, so a tap before the details
                // load passes nulls.
                VeltanexUtil.showShareDialog(v,share_link,share_title,share_content,share_img,banner_id);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again whenever the screen returns to the front. For
        // example, coming back from the enroll screen fetches the details again and refreshes the
        // enroll label.
        getDatas();
    }

    private void getDatas(){
        OkGo.<String>post(ApiConstant.train_detail)
                .tag(this)
                .params("trainId", trainId)
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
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
                        try {
                            JSONObject object = new JSONObject(body);
                            // If "data" is missing or not an object, the JSONException is caught
                            // below, updateUI is skipped and the views keep their previous
                            // contents.
                            JSONObject data = object.getJSONObject("data");
                            actDetails = gson.fromJson(data.toString(), ActDetails.class);
                            updateUI();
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

    private void updateUI(){
        Glide.with(this)
                .load(actDetails.getPoster())
                .apply(VeltanexUtil.getGlideOptions())
                .into(iv_poster);//图片
        // The fee is shown behind a currency sign.
        tv_price.setText("￥"+actDetails.getFee());
        tv_title.setText(actDetails.getTitle());
        tv_userName.setText("联系人："+actDetails.getUser_name());//联系人
        tv_mobile.setText("联系电话："+actDetails.getContact2());//电话--联系人手机
        tv_enrollNum.setText("报名人数："+actDetails.getEnroll_num());//人数--详情Enroll_num
        tv_EndTime.setText("截止时间："+actDetails.getTime_end());//截止时间

        // The area text needs a separate lookup by location id; without an id, only the label
        // prefix is shown.
        if(actDetails.getLocation_id()!=null){
            getLocationDetails(actDetails.getLocation_id());//区域
        }else {
            tv_place.setText("地点：");//培训地点
        }

        // The HTML content is wrapped by getHtmlData and loaded with no base URL.
        webView.loadDataWithBaseURL(null, VeltanexUtil.getHtmlData(actDetails.getContent()), "text/html", "utf-8", null);//富文本--培训详情Content

        Date currentTime = RxTimeTool.getCurTimeDate();
        // time_end must match yyyy-MM-dd HH:mm:ss for the comparison below to work.
        Date startDate = RxTimeTool.string2Date(actDetails.getTime_end(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));//截止时间
        // Both dates are compared as epoch milliseconds. For example, if the end is 90 minutes
        // ahead, the interval below is 5,400,000 ms and the countdown starts from 1:30:00.
        if(currentTime.getTime()<startDate.getTime()) { //当前时间 < 开始时间，

            tv_preTime.setText("距结束：");
            //传入时间差（毫秒）
            long timeDifference = RxTimeTool.getIntervalTime(currentTime, startDate, RxConstTool.TimeUnit.MSEC);
            countdownView.start(timeDifference);
            // When the countdown reaches zero, the label switches to the ended text and the timer
            // is hidden, the same state as the else branch.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    tv_preTime.setText("已结束");
                    countdownView.setVisibility(View.INVISIBLE);
                }
            });
        }else {
            // The end time has been reached or passed, so no countdown runs.
            tv_preTime.setText("已结束");
            countdownView.setVisibility(View.INVISIBLE);
        }


        // collect_num must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise, and nothing here catches it.
        zannum = Integer.parseInt(actDetails.getCollect_num());
        tv_zannum.setText(""+zannum);//点赞人数--点赞数Collect_num
        // An is_collect of 1 shows the liked icon; any other value shows the unliked one.
        if(actDetails.getIs_collect()==1){//点赞--Is_collect ===1 已点赞

            iv_zan.setImageResource(R.mipmap.icon_zan2);
        }else {//0 未点赞
            iv_zan.setImageResource(R.mipmap.icon_zan);
        }
        if(actDetails.getIs_enroll()==1){//报名--Is_enroll ===1 已报名
            tv_enroll.setText("已报名");
        }else {//0 报名
            tv_enroll.setText("报名");
        }
        // These values are saved here so the share click set up in onCreate can read them later.
        share_img = actDetails.getShare_img();//分享的图片---Share_img
        share_title = actDetails.getShare_title();//分享的标题--Share_title
        share_content = actDetails.getShare_content();//分享的内容--Share_content
        share_link = actDetails.getShare_link();//分享的链接--Share_link
    }

    /**
     * Sends a second request that turns a location id into the area text. It shows and dismisses
     * the same loading dialog as the main request.
     */
    private void getLocationDetails(String id){
        OkGo.<String>post(ApiConstant.public_areaInfo)
                .tag(this)
                .params("location_id", id)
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
                         JSONObject data;
                         try {
                             // optJSONObject returns null rather than throwing when "data" is
                             // absent, so only a body that is not valid JSON reaches the catch.
                             data = new JSONObject(body).optJSONObject("data");
                             if (data != null && !data.equals("")) {
                                 // optString yields an empty string when "area_str" is missing,
                                 // which leaves just the label prefix.
                                 String area_str = data.optString("area_str");
                                 tv_place.setText("地点："+area_str);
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


    @OnClick({R.id.tv_enroll, R.id.iv_comment, R.id.iv_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_enroll:
                // The enroll screen receives the same trainId, so it works on the same training
                // item.
                Intent intent = new Intent(ActDetailsActivity.this, TrainApplyActivity.class);
                intent.putExtra("trainId", trainId);
                startActivity(intent);
                break;
            case R.id.iv_zan:
                // Until the details load there is no flag to toggle, so a tap is ignored.
                if(actDetails==null){
                    break;
                }
                // The flag is updated only after the server confirms. Each tap therefore picks the
                // request that matches the last confirmed state, so successive confirmed taps
                // alternate between like and cancel.
                if(actDetails.getIs_collect()==0){//Is_collect ===0 没有点赞，1已经点赞
                    doCollect();
                }else {
                    cancelCollect();
                }
                break;
            case R.id.iv_comment:
                break;
        }
    }
    /**
     * Cancel uses the same relationId and type "3" as doCollect, so it targets the same like
     * record.
     */
    private void cancelCollect() {
        OkGo.<String>post(ApiConstant.collect_cancel)
                .tag(this)
                .params("relationId", trainId)
                .params("type", "3")
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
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
                        try {
                            JSONObject object = new JSONObject(body);
                            // getInt throws when "status" is missing; that is caught below, and no
                            // local state changes.
                            int status = object.getInt("status");
                            // Local state changes only on status 200. For example, a count of 5
                            // with is_collect 1 becomes 4 and 0, and the icon switches to unliked.
                            if (status == 200) {
                                zannum = zannum - 1;
                                tv_zannum.setText(""+zannum);//点赞人数--点赞数Collect_num
                                actDetails.setIs_collect(0);
                                iv_zan.setImageResource(R.mipmap.icon_zan);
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


    private void doCollect() {
        OkGo.<String>post(ApiConstant.collect_doSave)
                .tag(this)
                .params("relationId", trainId)
                .params("type", "3")
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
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
                        try {
                            JSONObject object = new JSONObject(body);
                            int status = object.getInt("status");
                            if (status == 200) {
                                // This mirrors cancelCollect. For example, a count of 4 with
                                // is_collect 0 becomes 5 and 1, and the icon switches to liked.
                                zannum = zannum + 1;
                                tv_zannum.setText(""+zannum);//点赞人数--点赞数Collect_num
                                actDetails.setIs_collect(1);
                                iv_zan.setImageResource(R.mipmap.icon_zan2);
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
