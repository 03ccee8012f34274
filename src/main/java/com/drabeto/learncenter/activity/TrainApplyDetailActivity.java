/*
 * Shows the details of one training event and lets the user share it, bookmark it and open the
 * sign-up form. onCreate binds the views, installs the share icon and sets up an empty horizontal
 * list of enrolled users. onResume then fetches the event and fills the poster, HTML content, text
 * fields, enrollee list, apply button and bookmark label. The mCollect flag is set by that fetch
 * and by the collect and cancelCollect replies, and it decides which bookmark request the
 * toolbar's right button sends.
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
import android.widget.LinearLayout;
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
import com.drabeto.learncenter.utils.WXShareUtil;
import com.drabeto.learncenter.view.PopupWindowShare;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrainApplyDetailActivity extends BaseActivity {

    @Bind(R.id.applyRecycleView)
    RecyclerView applyRecycleView;
    /**
     * Overwritten in onCreate by the "trainId" intent extra, which makes it null if the extra is
     * missing.
     */
    String trainId = "";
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


    /**
     * Created in initInviteView with an empty list; getDatas later hands it the enroll list.
     */
    private CommonRecycleViewAdapter adapter;
    @Bind(R.id.rootView)
    LinearLayout rootView;
    PopupWindowShare popupWindowShare;
    /**
     * These four share values stay empty until getDatas succeeds, so sharing before then passes
     * empty strings.
     */
    String shareUrlPic = "";
    String shareLinkUrl = "";
    String shareTitle = "";
    String shareContent = "";
    /**
     * True when the event is bookmarked; rightOnclick reads it to pick collect or cancelCollect.
     */
    boolean mCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_apply_detail, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("活动详情");
        trainId = getIntent().getStringExtra("trainId");
        // Lets scripts in the event's HTML content run inside the WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        setRightImg(R.mipmap.ic_fenxiang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap and reused, which keeps a single popup and a
                // single callback registration for the life of the activity.
                if (popupWindowShare == null) {
                    popupWindowShare = new PopupWindowShare(TrainApplyDetailActivity.this, rootView);
                    popupWindowShare.setOnClickCallBack(new PopupWindowShare.OnClickCallBack() {
                        @Override
                        public void wxFriendCallBack() {
                            // Both callbacks use the same page fields and differ only in the final
                            // boolean passed to shareWebPage.
                            WXShareUtil.getInstance(TrainApplyDetailActivity.this).shareWebPage(shareUrlPic, shareTitle, shareContent, shareLinkUrl, true);
                        }

                        @Override
                        public void wxCallBack() {
                            WXShareUtil.getInstance(TrainApplyDetailActivity.this).shareWebPage(shareUrlPic, shareTitle, shareContent, shareLinkUrl, false);
                        }
                    });
                }
                popupWindowShare.showAtLocation();
            }
        });
        // Must run in onCreate so the adapter exists before onResume calls getDatas, whose success
        // path uses it.
        initInviteView();
    }

    private void initInviteView() {
        ArrayList<TrainApplyDetailDataBean.EnrollListBean> videoDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        applyRecycleView.setLayoutManager(linearLayoutManager);
        adapter = new CommonRecycleViewAdapter<TrainApplyDetailDataBean.EnrollListBean>(this, R.layout.fragment_trainapplay_person_item, videoDatas) {
            @Override
            public void bindView(CustomViewHold holder, TrainApplyDetailDataBean.EnrollListBean bean, int position) {
                SimpleDraweeView view = (SimpleDraweeView) holder.getView(R.id.simpleDraweeView);
                view.setImageURI(bean.getEnroll_user_img());
            }
        };
        applyRecycleView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes enrollment and bookmark state, for example after
        // returning from the sign-up form.
        getDatas();
    }

    private void getDatas() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("trainId", trainId);
        HttpMehtod.getInstance().trainApplyDetail(map, new IdeaObserver<BaseDataBean<TrainApplyDetailDataBean>>(TrainApplyDetailActivity.this, true) {
            @Override
            public void onSuccess(BaseDataBean<TrainApplyDetailDataBean> bean) {
                // If the reply has no data, nothing on screen changes.
                if (bean.getData() != null) {
                    shareUrlPic = bean.getData().getShare_img();
                    shareContent = bean.getData().getShare_content();
                    shareLinkUrl = bean.getData().getShare_link();
                    shareTitle = bean.getData().getShare_title();
                    simpleDraweeView.setImageURI(bean.getData().getPoster());
                    // getHtmlData wraps the content so it scales to the screen. With a null base
                    // URL, relative links have no base to resolve against.
                    webView.loadDataWithBaseURL(null, getHtmlData(bean.getData().getContent()), "text/html", "utf-8", null);
                    contact.setText(bean.getData().getContact1());
                    local.setText(bean.getData().getPlace());
                    // For example, begin "9:00" and end "11:00" show as "9:00 - 11:00".
                    time.setText(bean.getData().getBegin_time() + " - " + bean.getData().getEnd_time());
                    price.setText("￥" + bean.getData().getFee());
                    // If the list is null, both the count and the avatar row keep what the
                    // previous load showed.
                    if (bean.getData().getEnrollList() != null) {
                        // The count is the list size, so three enrollees show "3人".
                        applyNum.setText(bean.getData().getEnrollList().size() + "人");
                        adapter.notifyDataSetChanged((ArrayList<TrainApplyDetailDataBean.EnrollListBean>) bean.getData().getEnrollList());
                    }
                    // Zero means not yet enrolled. Any other value greys the button out and makes
                    // it ignore taps.
                    if (bean.getData().getIs_enroll() == 0) {
                        apply.setText("立即报名");
                    } else {
                        apply.setText("已报名");
                        apply.setBackgroundColor(Color.parseColor("#CCCCCC"));
                        apply.setClickable(false);
                    }
                    // Each load resets the right toolbar button, with text matching the server's
                    // bookmark state and the shared rightOnclick listener.
                    if (bean.getData().getIs_collect() == 0) {
                        mCollect = false;
                        setRight("收藏", rightOnclick);
                    } else {
                        mCollect = true;
                        setRight("已收藏", rightOnclick);
                    }
                }

            }

            @Override
            public void onFail(int code) {

            }
        });
    }

    /**
     * Held as a field so every setRight call reuses the same listener; it reads mCollect at click
     * time.
     */
    View.OnClickListener rightOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCollect) {
                cancelCollect();
            } else {
                collect();
            }

        }
    };

    private void collect() {
        Map<String, String> map = new HashMap<String, String>();
        // Appending "" turns the id into a string, giving "null" if trainId is null; cancelCollect
        // sends the same two keys.
        map.put("relationId", trainId + "");
        map.put("type", "3");
        HttpMehtod.getInstance().collect(map, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean bean) {
                // The flag and label change only once the server confirms; on failure the button
                // keeps its old text.
                mCollect = true;
                setRight("已收藏", rightOnclick);
                ToastUtil.show("收藏成功");
            }

            @Override
            public void onFail(int code) {

            }
        });

    }

    private void cancelCollect() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("relationId", trainId + "");
        map.put("type", "3");
        HttpMehtod.getInstance().cancelCollect(map, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean bean) {
                mCollect = false;
                setRight("收藏", rightOnclick);
                ToastUtil.show("取消收藏");
            }

            @Override
            public void onFail(int code) {

            }
        });
    }

    /**
     * 设置页面自适应
     *
     * @param bodyHTML
     * @return
     */
    private String getHtmlData(String bodyHTML) {
        // The viewport meta fits the page to device width with zoom off, and the img rule shrinks
        // wide images to the screen while keeping their proportions.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }


    @OnClick(R.id.apply)
    public void onViewClicked() {
        Intent intent = new Intent(TrainApplyDetailActivity.this, TrainApplyActivity.class);
        // Passed under the same "trainId" key that TrainApplyActivity reads.
        intent.putExtra("trainId", trainId);
        startActivity(intent);
    }
}
