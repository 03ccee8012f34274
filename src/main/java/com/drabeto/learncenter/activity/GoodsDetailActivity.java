/*
 * Shows one second-hand goods listing with its comment thread, and lets a logged-in user favorite
 * it, comment, reply, chat with the publisher or share it to WeChat. onCreate reads the goods id
 * from the intent, then issues the detail and comment requests before initView runs; their
 * callbacks write into header views and adapters that initView creates. The detail header is
 * inflated separately and installed as the first item of the comment list, so its widgets are
 * found by hand rather than bound. Server callbacks fill goodsId-related state such as mCollect,
 * user_id, listDataBean and the share strings, which the click handlers and the send popup then
 * read.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.PingLunAdapter;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.CommentsDataBean;
import com.drabeto.learncenter.bean.GoodsDetailDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.utils.WXShareUtil;
import com.drabeto.learncenter.view.PopupWindowSendDiscuss;
import com.veltanex.veltanex.activity.LoginActivity;
import com.jaltalia.lya.R;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailActivity extends BaseActivity {


    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.shoucang_icon)
    ImageView shoucangIcon;

    /**
     * Comment list adapter; its header slot holds the goods detail view.
     */
    PingLunAdapter adapter;

    /**
     * Read from the "GoodsDataBean" extra, else the "goodsId" extra, and sent with every request
     * this screen makes.
     */
    String goodsId = "";
    SimpleDraweeView user_icon;
    /**
     * Header widgets, looked up in initView because they live in the separately inflated header.
     */
    TextView name, time, old_price, price, praise_num, answer_num, content;
    RecyclerView pic_recycleView;
    /**
     * Latest comment list from the server; a tapped comment row's position is looked up in this
     * list to find the comment being answered.
     */
    List<CommentsDataBean> listDataBean = new ArrayList<>();
    ImageView wx_icon, wx_friend;
    /**
     * Screen width in pixels, handed to Utils.setControllerListener for each picture.
     */
    int width = 0;
    /**
     * Id of the comment being answered, stored when a comment row is tapped.
     */
    private String commentId;
    PopupWindowSendDiscuss popupWindowSendDiscuss;
    /**
     * true sends a new comment and false a reply to commentId; whichever control opened the popup
     * sets it.
     */
    private boolean discussTz = true;
    ArrayList<String> mData;
    CommonRecycleViewAdapter picAdapter;
    /**
     * Share fields stay empty strings until the detail response fills them, so sharing earlier
     * passes empty values.
     */
    String shareUrlPic = "";
    String shareTitle = "";
    String shareContent = "";
    String shareLinkUrl = "";
    /**
     * Local copy of the favorite state; it decides whether the favorite button adds or removes.
     */
    boolean mCollect = false;
    TextView tz_title;
    /**
     * Publisher id from the detail response, used by the avatar's profile link and by private
     * chat.
     */
    String user_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("闲置物品");
        // The second extra key is read only when the first is absent.
        goodsId = getIntent().getStringExtra("GoodsDataBean");
        if (goodsId == null) goodsId = getIntent().getStringExtra("goodsId");
        // The light status bar flag exists from API 23 on and tints the status bar icons dark.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWidth();
        // The network requests start before initView builds the header and list they update.
        getData();
        initView();
        wdCommenLists();

        // The popup is given recycleView, so it is built after ButterKnife.bind has filled that
        // field.
        popupWindowSendDiscuss = new PopupWindowSendDiscuss(this, recycleView);
        popupWindowSendDiscuss.setSendDisCallBack(new PopupWindowSendDiscuss.SendDisCallBack() {
            @Override
            public void sendDiscuss() {

                // Without a token, sending only opens the login screen. Utils.isClickAllowed() gates
                // repeated sends.
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (Utils.isClickAllowed()) {
                    // The bottom comment button sets discussTz to true and a comment-row tap sets
                    // it to false, so this picks a new comment or a reply.
                    if (discussTz) {
                        wDComment();
                    } else {
                        goodsCommentReply();
                    }

                }
            }
        });

    }

    /**
     * Caches the display width in pixels so every picture row can pass it to
     * Utils.setControllerListener.
     */
    private void getWidth() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        width = dm.widthPixels;
    }

    private void initView() {

        /**
         * 初始化详情头部view
         */
        View mHeaderView = LayoutInflater.from(this).inflate(R.layout.activity_goodsdetail_header, null);
        // Inflating with a null parent drops the root's XML layout params, so explicit full-width,
        // wrap-height params are set here.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        mHeaderView.setLayoutParams(lp);
        user_icon = mHeaderView.findViewById(R.id.user_icon);
        user_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goToPersonInfo(GoodsDetailActivity.this, user_id);
            }
        });
        wx_icon = mHeaderView.findViewById(R.id.wx_icon);
        wx_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到微信朋友
                WXShareUtil.getInstance(GoodsDetailActivity.this).shareWebPage(shareUrlPic, shareTitle, shareContent, shareLinkUrl, false);
            }
        });
        wx_friend = mHeaderView.findViewById(R.id.wx_friend);
        wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShareUtil.getInstance(GoodsDetailActivity.this).shareWebPage(shareUrlPic, shareTitle, shareContent, shareLinkUrl, true);
            }
        });
        name = mHeaderView.findViewById(R.id.name);
        time = mHeaderView.findViewById(R.id.time);
        old_price = mHeaderView.findViewById(R.id.old_price);
        price = mHeaderView.findViewById(R.id.price);
        praise_num = mHeaderView.findViewById(R.id.praise_num);
        answer_num = mHeaderView.findViewById(R.id.answer_num);
        content = mHeaderView.findViewById(R.id.content);
        pic_recycleView = mHeaderView.findViewById(R.id.pic_recycleView);

        // The pictures stack vertically; the adapter starts with an empty list and getData's
        // callback fills it.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        pic_recycleView.setLayoutManager(manager);
        picAdapter = new CommonRecycleViewAdapter<String>(this, R.layout.wd_detail_pic_item, new ArrayList<String>()) {
            @Override
            public void bindView(CustomViewHold customViewHold, String item, int position) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
                Utils.setControllerListener(simpleDraweeView, item, width);
            }
        };
        pic_recycleView.setAdapter(picAdapter);
        // Hands the finished header, with its views found and listeners set, to the comment list.
        initRecycle(mHeaderView);
    }

    private void initRecycle(View view) {
        ArrayList<CommentsDataBean> mData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        adapter = new PingLunAdapter(this, mData);
        recycleView.setAdapter(adapter);
        // The detail header becomes the first item of the same scrolling list as the comments.
        adapter.setHeaderView(view, recycleView);
        adapter.setOnClickCallBack(new PingLunAdapter.OnClickCallBack() {
            @Override
            public void OnClick(int position) {
                // A tapped comment row switches the popup to reply mode and records which comment
                // is answered.
                discussTz = false;
                commentId = listDataBean.get(position).getId();
                popupWindowSendDiscuss.showPop();
            }
        });
    }

    /**
     * 获取物品详情
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        HttpMehtod.getInstance().goodsDetail(params, new IdeaObserver<BaseDataBean<GoodsDetailDataBean>>(GoodsDetailActivity.this, true) {

            @Override
            public void onSuccess(BaseDataBean<GoodsDetailDataBean> response) {
                shareUrlPic = response.getData().getShare_img();
                shareContent = response.getData().getShare_content();
                shareLinkUrl = response.getData().getShare_link();
                shareTitle = response.getData().getShare_title();

                // The publish time is shown with the suffix 发布 appended.
                time.setText(response.getData().getAdd_time() + "发布");
                name.setText(response.getData().getNick_name());
                user_icon.setImageURI(response.getData().getUser_img());
                old_price.setText("¥" + response.getData().getOld_price());
                // 中间加横线
                old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                price.setText("¥" + response.getData().getPrice());
                // The praise_num view is filled with the detail's comment count.
                praise_num.setText(response.getData().getComment_num());
                content.setText(response.getData().getDescription());
                if (response.getData().getImg_src() != null) {
                    // With no image list the picture section stays empty; otherwise the list is
                    // cast to ArrayList and handed to the adapter.
                    picAdapter.notifyDataSetChanged((ArrayList<String>) response.getData().getImg_src());
                }

                // 1是收过藏了
                if (response.getData().getIs_collect() == 0) {
                    mCollect = false;
                    shoucangIcon.setImageResource(R.mipmap.ic_shoucang_gray);
                } else {
                    mCollect = true;
                    shoucangIcon.setImageResource(R.mipmap.ic_shoucangdown);
                }

                // From here on the avatar link and the chat button use this publisher id.
                user_id = response.getData().getUser_id();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }


    /**
     * 评论
     */
    private void wDComment() {
        // Sends the popup's text as a new comment on this goods; on success it reloads the whole
        // comment list, then closes the popup.
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("content", popupWindowSendDiscuss.getDiscuss());
        HttpMehtod.getInstance().goodsComment(params, new IdeaObserver<BaseDataBean>(GoodsDetailActivity.this, true) {

            @Override
            public void onSuccess(BaseDataBean response) {
                wdCommenLists();
                ToastUtil.show("评论成功");
                popupWindowSendDiscuss.dismiss();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * 回复别人的评论
     */
    private void goodsCommentReply() {
        // Same request as wDComment plus commentId, which the last comment-row tap stored.
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("content", popupWindowSendDiscuss.getDiscuss());
        params.put("commentId", commentId);
        HttpMehtod.getInstance().goodsCommentReply(params, new IdeaObserver<BaseDataBean>(GoodsDetailActivity.this, true) {

            @Override
            public void onSuccess(BaseDataBean response) {
                ToastUtil.show("评论成功");
                popupWindowSendDiscuss.dismiss();
                popupWindowSendDiscuss.getDiscuss();
                wdCommenLists();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * 物品评论列表
     */
    private void wdCommenLists() {
        // Concatenating with "" sends the text "null" when neither intent extra was present.
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId + "");
        HttpMehtod.getInstance().goodsCommenLists(params, new IdeaObserver<BaseDataBean<List<CommentsDataBean>>>(GoodsDetailActivity.this, true) {


            @Override
            public void onSuccess(BaseDataBean<List<CommentsDataBean>> response) {
                // Null data leaves the previous list and count in place; otherwise listDataBean is
                // replaced so reply taps index the same list the adapter now shows.
                if (response.getData() != null) {
                    listDataBean = response.getData();
                    adapter.notifyDataSetChanged((ArrayList<CommentsDataBean>) response.getData());
                    // Example: three comments show as 回帖列表（3）.
                    answer_num.setText("回帖列表（" + response.getData().size() + "）");
                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }


    @OnClick({R.id.shoucang, R.id.sub_discuss, R.id.msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shoucang://收藏
                // Each of the three buttons first sends users with no token to the login screen.
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (mCollect) {//说明已经收藏了，取消收藏
                    cancelCollect();
                } else {//说明没有收藏，点击收藏
                    collect();
                }
                break;
            case R.id.sub_discuss:

                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Marks the next send from the popup as a new comment rather than a reply.
                    discussTz = true;
                    popupWindowSendDiscuss.showPop();
                }
                break;
            case R.id.msg:
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The name view is empty until the detail arrives, or when the server gives no
                    // nickname; the chat title then falls back to 匿名.
                    if (TextUtils.isEmpty(name.getText().toString())) {
                        RongIM.getInstance().startPrivateChat(this, user_id, "匿名");
                    } else {
                        RongIM.getInstance().startPrivateChat(this, user_id, name.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * 收藏
     */
    private void collect() {
        // The favorite and unfavorite requests both send the goods id as relationId with type "2".
        Map<String, String> params = new HashMap<>();
        params.put("relationId", "" + goodsId);
        params.put("type", "2");
        HttpMehtod.getInstance().collect(params, new IdeaObserver<BaseDataBean>(GoodsDetailActivity.this, true) {


            @Override
            public void onSuccess(BaseDataBean response) {
                // The local state and icon change only after the server confirms; on failure both
                // stay as they were.
                mCollect = true;
                shoucangIcon.setImageResource(R.mipmap.ic_shoucangdown);
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("relationId", "" + goodsId);
        params.put("type", "2");
        HttpMehtod.getInstance().cancelCollect(params, new IdeaObserver<BaseDataBean>(GoodsDetailActivity.this, true) {

            @Override
            public void onSuccess(BaseDataBean response) {
                // Mirrors collect: the state and icon revert only once the server accepts the
                // cancel.
                mCollect = false;
                shoucangIcon.setImageResource(R.mipmap.ic_shoucang_gray);
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}
