/*
 * Shows the detail page of one activity whose id arrives as the "trainId" intent extra. onCreate
 * binds the views and builds an empty horizontal row of enrolled users' avatars. Each onResume
 * reloads the detail from the server and fills in the poster, HTML content, contact, place, time,
 * fee, enrollee row, apply button state and toolbar collect toggle. The toggle reads mCollect to
 * choose between collect and cancelCollect, and each successful call flips that flag and its
 * label. Tapping the apply button opens ActivityApplyActivity with the same id.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.TrainApplyDetailDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.view.PopupWindowWriteInfo;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FancyActivityDetailActivity extends BaseActivity {
    @Bind(R.id.applyRecycleView)
    RecyclerView applyRecycleView;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.local)
    TextView local;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.contact)
    TextView contact;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.apply_num)
    TextView applyNum;
    @Bind(R.id.apply)
    Button apply;
    @Bind(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    PopupWindowWriteInfo popupWindowWriteInfo;
    private CommonRecycleViewAdapter adapter;
    /**
     * Holds the value getStringExtra returns, which replaces the empty default. It is sent as
     * "activityId" for the detail load and the apply screen, and as "relationId" for the collect
     * calls.
     */
    String trainId = "";
    /**
     * Mirrors the server's is_collect on every load, then flips after each successful collect or
     * cancel; the toolbar click reads it to decide which request to send.
     */
    boolean mCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_apply_detail, getResources().getColor(R.color.toolbar_color));
        // Must follow setContentView so the views exist; the @Bind fields stay null until this
        // call.
        ButterKnife.bind(this);
        initToolbar("活动详情");
        // Read before onResume triggers the first getDatas, so the request always carries the
        // intent's id.
        trainId = getIntent().getStringExtra("trainId");


        // Lets scripts inside the server-supplied HTML content run in the page.
        webView.getSettings().setJavaScriptEnabled(true);

        initInviteView();
    }

    private void initInviteView() {
        // The row starts empty; getDatas swaps in the real enrollee list when the server answers.
        ArrayList<TrainApplyDetailDataBean.EnrollListBean> videoDatas = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        applyRecycleView.setLayoutManager(linearLayoutManager);
        adapter = new CommonRecycleViewAdapter<TrainApplyDetailDataBean.EnrollListBean>(this, R.layout.fragment_trainapplay_person_item, videoDatas) {
            @Override
            public void bindView(CustomViewHold customViewHold, TrainApplyDetailDataBean.EnrollListBean item, int position) {
                SimpleDraweeView simpleDraweeView = customViewHold.getView(R.id.simpleDraweeView);
                // Each cell shows only the enrollee's image URI in its drawee view.
                simpleDraweeView.setImageURI(item.getEnroll_user_img());
            }

        };
        applyRecycleView.setAdapter(adapter);
    }


    /**
     * Loading here rather than once in onCreate means returning from the apply screen refreshes
     * is_enroll and the enrollee count. The first load also happens here, since onResume follows
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDatas();
    }

    private void getDatas() {
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", trainId);
        HttpMehtod.getInstance().activityDetail(map, new IdeaObserver<BaseDataBean<TrainApplyDetailDataBean>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<TrainApplyDetailDataBean> detailData) {
                // With null data nothing is touched, so the screen keeps whatever the last
                // successful load showed.
                if (detailData.getData() != null) {
                    simpleDraweeView.setImageURI(detailData.getData().getPoster());
                    // The content is only a body fragment; getHtmlData wraps it in a full page
                    // before loading it with no base URL.
                    webView.loadDataWithBaseURL(null, getHtmlData(detailData.getData().getContent()), "text/html", "utf-8", null);
                    // Each colon becomes two spaces, e.g. "Tel:123" is shown as "Tel  123".
                    contact.setText(detailData.getData().getContact1().replace(":", "  "));
                    local.setText(detailData.getData().getPlace());
                    // Shows the range as begin and end joined by " - ", e.g. "A - B".
                    time.setText(detailData.getData().getBegin_time() + " - " + detailData.getData().getEnd_time());
                    price.setText("￥" + detailData.getData().getFee());


                    // With a null list, the previous count and avatars stay on screen; otherwise
                    // the count is the list size followed by 人.
                    if (detailData.getData().getEnrollList() != null) {
                        applyNum.setText(detailData.getData().getEnrollList().size() + "人");
                        adapter.notifyDataSetChanged((ArrayList<TrainApplyDetailDataBean.EnrollListBean>) detailData.getData().getEnrollList());
                    }


                    // is_enroll 0 means not yet enrolled; any other value greys the button and
                    // stops it taking clicks.
                    if (detailData.getData().getIs_enroll() == 0) {
                        apply.setText("立即报名");
                    } else {
                        apply.setText("已报名");
                        apply.setBackgroundColor(Color.parseColor("#CCCCCC"));
                        apply.setClickable(false);
                    }

                    // The same rightOnclick listener is installed in both cases; only the label
                    // and mCollect differ.
                    if (detailData.getData().getIs_collect() == 0) {
                        mCollect = false;
                        setRight("收藏", rightOnclick);
                    } else {
                        mCollect = true;
                        setRight("已收藏", rightOnclick);
                    }
                }
            }


            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * Created as a field initializer, so it already exists when getDatas and the collect callbacks
     * pass it to setRight.
     */
    View.OnClickListener rightOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The flag is read at click time, so the toggle follows the last confirmed state.
            if (mCollect) { //已收藏，点击取消收藏


                cancelCollect();
            } else { //未收藏，点击收藏
                collect();
            }
        }
    };


    private void collect() {
        Map<String, Object> collectMap = new HashMap<>();
        // type "1" is sent by both collect and cancelCollect, so both calls address the same kind
        // of record.
        collectMap.put("relationId", "" + trainId);
        collectMap.put("type", "1");
        HttpMehtod.getInstance().collect(collectMap, new IdeaObserver<BaseDataBean>(this, true) {
            @Override
            public void onSuccess(BaseDataBean baseDataBean) {
                // The flag and label change only on success; onFail does nothing, so after a
                // failed call the toggle still shows the old state.
                mCollect = true;
                setRight("已收藏", rightOnclick);
                ToastUtil.show("收藏成功");
            }


            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    private void cancelCollect() {
        Map<String, Object> collectMap = new HashMap<>();
        collectMap.put("relationId", "" + trainId);
        collectMap.put("type", "1");
        HttpMehtod.getInstance().cancelCollect(collectMap, new IdeaObserver<BaseDataBean>(this, true) {
            @Override
            public void onSuccess(BaseDataBean baseDataBean) {
                // Mirrors collect: only a successful cancel clears the flag and restores the "收藏"
                // label.
                mCollect = false;
                setRight("收藏", rightOnclick);
                ToastUtil.show("取消收藏");
            }


            @Override
            public void onFail(int errorCode) {

            }
        });
    }


    /**
     * Wraps a body fragment in a full page. The viewport meta fits the page to the device width
     * and turns off user zoom, and the img rule caps images at the screen width while keeping
     * their aspect ratio. For example, "<p>x</p>" becomes
     * "<html><head>…</head><body><p>x</p></body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";

    }

    /**
     * Reached through the binder's debounced listener on the apply button; passes the same id on
     * as "activityId".
     */
    @OnClick(R.id.apply)
    public void onViewClicked() {
        Intent intent = new Intent(this, ActivityApplyActivity.class);
        intent.putExtra("activityId", trainId);
        startActivity(intent);
    }
}
