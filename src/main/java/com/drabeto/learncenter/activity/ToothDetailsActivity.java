/*
 * Shows one question post with its comments. The post's own fields sit in a header view placed at
 * the top of the comment list, and the comments fill the list below it. onCreate reads the case id
 * and solve_id from the Intent, builds the header and list, then starts the comment-list request
 * and the detail request; both are asynchronous HttpMehtod calls whose IdeaObserver callbacks
 * update the views. The flags mfollow, mCollect and discussTz carry state between taps and
 * callbacks: the first two decide whether a tap adds or cancels, and discussTz decides whether the
 * send popup posts a comment or a reply. Each successful comment, reply or solve reloads the
 * comment list.
 */
package com.drabeto.learncenter.activity;

import android.content.res.Resources;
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
import com.drabeto.learncenter.bean.TopDataBean;
import com.drabeto.learncenter.bean.TzDetailDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.utils.WXShareUtil;
import com.drabeto.learncenter.view.PopupWindowSendDiscuss;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToothDetailsActivity extends BaseActivity {

    /**
     * Holds the header view plus the comment rows, which come through adapter.
     */
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.shoucang_icon)
    ImageView shoucangIcon;


    /**
     * These header views are found in the inflated header, not the activity layout, so they stay
     * null until initView runs.
     */
    SimpleDraweeView user_icon;
    TextView tz_title;
    TextView name;
    TextView view_num;
    TextView discuss_num;
    TextView answer_num;
    TextView praise_num;
    TextView content;
    TextView praise_bt;
    TextView time;

    RecyclerView pic_recycleView;

    PingLunAdapter adapter;
    ArrayList<String> mData;
    /**
     * Comes from the Intent extra "wdListDataBean" and identifies the post in every post-level
     * request.
     */
    String caseId;
    /**
     * The post author's id, which stays null until getData succeeds; solve taps are ignored unless
     * it equals MyApplication.userId.
     */
    String user_id;
    ImageView wx;
    ImageView wx_friend;
    ImageView zan;
    /**
     * Replaced by each comment-list load. Adapter callbacks index into it by position, so it must
     * stay the same list the adapter was last given.
     */
    List<CommentsDataBean> listDataBean = new ArrayList<>();
    /**
     * These stay empty strings until the detail loads; the share buttons read them at tap time, so
     * an early tap shares empty values.
     */
    String shareUrlPic = "";
    String shareTitle = "";
    String shareContent = "";
    String shareLinkUrl = "";
    /**
     * Screen width in pixels, passed to Utils.setControllerListener for each post picture.
     */
    int width = 0;
    /**
     * The praise count shown in praise_num. It is seeded from the detail's top_num and moved by
     * one on each top() response.
     */
    int topNum = 0;
    /**
     * true means the popup posts a top-level comment; false means it replies to commentId.
     * sub_discuss sets it to true and a comment-row tap sets it to false.
     */
    private boolean discussTz = true;
    /**
     * Id of the comment a reply is sent to, set by the adapter's OnClick just before the popup
     * opens.
     */
    private String commentId;
    PopupWindowSendDiscuss popupWindowSendDiscuss;
    /**
     * Id of the accepted comment. It starts from the Intent, is updated by solve(), and
     * wdCommenLists marks the matching comment with status "1".
     */
    String solve_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yayiquan_details, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("问答");
        // If the extra is missing, caseId is null. Requests that build the value with ""+caseId
        // then send the text "null", while the others put null itself.
        caseId = getIntent().getStringExtra("wdListDataBean");
        solve_id = getIntent().getStringExtra("solve_id");
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 on; it makes the status-bar
        // icons dark on the light toolbar colour.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // width must be set before getData's picture adapter binds items. initView must run after
        // ButterKnife.bind, because initRecycle uses recycleView, and before the requests, whose
        // callbacks write to the header views.
        getWidth();
        initView();
        wdCommenLists();
        // Anchored to recycleView. It must exist before any tap or adapter callback calls showPop.
        popupWindowSendDiscuss = new PopupWindowSendDiscuss(ToothDetailsActivity.this,recycleView);
        popupWindowSendDiscuss.setSendDisCallBack(new PopupWindowSendDiscuss.SendDisCallBack() {
            @Override
            public void sendDiscuss() {
                // A send happens only when Utils.isClickAllowed() returns true; otherwise the tap is
                // dropped.
                if (Utils.isClickAllowed()) {
                    // discussTz was set by whichever tap opened the popup, so the same send button
                    // serves both the post and a single comment.
                    if (discussTz)
                        wDComment();
                    else
                        wDCommentReply();
                }
            }
        });
        getData();
    }


    /**
     * Stores the display width in pixels in width for sizing post pictures.
     */
    private void getWidth() {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        width = dm.widthPixels;

    }

    private void initView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_jinhuatie, null);
        //必须要对头部设置相应的LayoutParams
        headerView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Looked up on headerView because the header is not part of the activity's content view.
        user_icon = headerView.findViewById(R.id.user_icon);
        tz_title = headerView.findViewById(R.id.tz_title);
        name = headerView.findViewById(R.id.name);
        view_num = headerView.findViewById(R.id.view_num);
        discuss_num = headerView.findViewById(R.id.discuss_num);
        answer_num = headerView.findViewById(R.id.answer_num);

        // zan is the view with id R.id.temp. Tapping it toggles the top state on the server
        // through top().
        zan = headerView.findViewById(R.id.temp);
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top();
            }
        }
        );

        // The only difference between the two share buttons is the last shareWebPage argument:
        // true here and false for wx.
        wx_friend = headerView.findViewById(R.id.wx_friend);
        wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShareUtil.getInstance(ToothDetailsActivity.this).shareWebPage(shareUrlPic,
                        shareTitle,
                        shareContent, shareLinkUrl, true);
            }
        });
        wx = headerView.findViewById(R.id.wx);
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShareUtil.getInstance(ToothDetailsActivity.this).shareWebPage(shareUrlPic,
                        shareTitle,
                        shareContent, shareLinkUrl, false);
            }
        });
        time = headerView.findViewById(R.id.time);
        praise_num = headerView.findViewById(R.id.praise_num);
        praise_bt = headerView.findViewById(R.id.praise_bt);
        // mfollow changes only in success callbacks. A second tap before a response arrives
        // therefore sends the same request again.
        praise_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mfollow) {
                    cancelFollow();
                } else {
                    doFollow();
                }
            }
        });
        content = headerView.findViewById(R.id.content);

        // This list gets a layout manager and adapter only in getData, and only when the detail
        // has an image list.
        pic_recycleView = headerView.findViewById(R.id.pic_recycleView);

        // Hands the finished header to the comment adapter, so every header view must be looked up
        // before this call.
        initRecycle(headerView);


    }

    /**
     * Toggles the current user's top on the post. A status of "top" in the response means it is
     * now set, and any other status means it was removed. For example, topNum 5 with "top" becomes
     * 6 and zan shows ic_zan_s. On failure the count and icon stay unchanged.
     */
    private void top() {

        Map map = new HashMap();
        map.put("caseId", ""+caseId);
        HttpMehtod.getInstance().wdTop(map, new IdeaObserver<BaseDataBean<TopDataBean>>(ToothDetailsActivity.this,true) {

            @Override
            public void onSuccess(BaseDataBean<TopDataBean> topDataBeanBaseDataBean) {

                if (topDataBeanBaseDataBean.getData().getStatus().equals("top")) {
                    topNum++;
                    praise_num.setText(""+topNum);
                    zan.setImageResource(R.mipmap.ic_zan_s);

                }
                else
                {
                    topNum--;
                    praise_num.setText(""+topNum);
                    zan.setImageResource(R.mipmap.ic_zan);

                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });

    }

    /**
     * The local mData hides the field, so the adapter starts with its own empty list. The header
     * is attached after setAdapter.
     */
    private void initRecycle(View view) {

        ArrayList<CommentsDataBean> mData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);

        adapter = new PingLunAdapter(this, mData, true);
        recycleView.setAdapter(adapter);
        adapter.setHeaderView(view, recycleView);

        adapter.setOnClickCallBack(new PingLunAdapter.OnClickCallBack() {
            @Override
            public void OnClick(int position) {
                // A row tap switches the popup to reply mode for the tapped comment before showing
                // it.
                discussTz = false;
                commentId = listDataBean.get(position).getId();
                popupWindowSendDiscuss.showPop();
            }
        });

        adapter.setSolveOnClickCallBack(new PingLunAdapter.SolveOnClickCallBack() {
            @Override
            public void solveOnClick(int position) {
                // Only the post's author may accept a comment. Before the detail loads, user_id is
                // null and the tap does nothing.
                if (user_id != null && user_id.equals(MyApplication.userId)) {
                    solve(listDataBean.get(position).getId());


                }
            }
        });


    }


    /**
     * Posts the popup text as a top-level comment. On success it reloads the list and closes the
     * popup; on failure the popup stays open with its text.
     */
    private void wDComment() {
        Map map = new HashMap();
        map.put("caseId", caseId);
        map.put("content", popupWindowSendDiscuss.getDiscuss());
        HttpMehtod.getInstance().wDComment(map, new IdeaObserver<BaseDataBean>() {

            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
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
     * The parameter commentId hides the field of the same name. On success solve_id takes this id
     * before the reload, so the marking loop in wdCommenLists flags it.
     */
    private void solve(String commentId) {
        Map map = new HashMap();
        map.put("caseId", caseId);
        map.put("commentId", commentId);
        HttpMehtod.getInstance().doSolve(map, new IdeaObserver<BaseDataBean>() {

            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                ToastUtil.show("采纳成功");
                solve_id = commentId;
                wdCommenLists();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }


    /**
     * Sends the popup text as a reply to the commentId left by the last row tap, then closes the
     * popup and reloads the list on success.
     */
    private void wDCommentReply() {
        Map map = new HashMap();
        map.put("caseId", caseId);
        map.put("content", popupWindowSendDiscuss.getDiscuss());
        map.put("commentId", commentId);
        HttpMehtod.getInstance().wDCommentReply(map, new IdeaObserver() {

            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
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
     * Loads the comments, marks the accepted one, and hands the list to the adapter. When the data
     * is null, the list, listDataBean and answer_num keep their previous values.
     */
    private void wdCommenLists() {
        Map map = new HashMap();
        map.put("caseId", ""+caseId);
        HttpMehtod.getInstance().wdCommenLists(map, new IdeaObserver<BaseDataBean<List<CommentsDataBean>>>() {

            @Override
            public void onSuccess(BaseDataBean<List<CommentsDataBean>> listBaseDataBean) {
                if (listBaseDataBean.getData() != null) {
                    // 标记已采纳的回帖
                    if (!TextUtils.isEmpty(solve_id)) {
                        // For example, with solve_id "12" and ids "10" and "12", only the second
                        // comment gets status "1" before the adapter sees it.
                        for (int i = 0; i < listBaseDataBean.getData().size(); i++) {
                            if (solve_id.equals(listBaseDataBean.getData().get(i).getId()))
                                listBaseDataBean.getData().get(i).setStatus("1");
                        }
                    }

                    // Replaced before the adapter is notified, so callback positions index the
                    // same list the rows show.
                    listDataBean=listBaseDataBean.getData();

                    // The cast requires the parsed list to be an ArrayList. answer_num then shows
                    // the count, for example 3 comments gives "回帖列表(3)".
                    adapter.notifyDataSetChanged((ArrayList<CommentsDataBean>) listBaseDataBean.getData());
                    answer_num.setText("回帖列表(" + listBaseDataBean.getData().size() + ")");
                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * Whether the current user follows the author. It is set from the detail's is_follow and by
     * the follow and cancel responses.
     */
    private boolean mfollow = false;

    /**
     * Follows user_id. Only a success flips mfollow and switches praise_bt to its followed text
     * and background.
     */
    private void doFollow() {
        Map map = new HashMap();
        map.put("tUserId", user_id);
        HttpMehtod.getInstance().doFollow(map, new IdeaObserver<BaseDataBean>(ToothDetailsActivity.this,true) {

            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                mfollow = true;
                praise_bt.setText("-已关注");
                praise_bt.setBackgroundResource(R.drawable.follow_cancer_bg);

            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * Mirror of doFollow: on success it clears mfollow and restores the unfollowed text and
     * background.
     */
    private void cancelFollow() {
        Map map = new HashMap();
        map.put("tUserId", user_id);
        HttpMehtod.getInstance().cancelFollow(map, new IdeaObserver<BaseDataBean>(ToothDetailsActivity.this,true) {

            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                mfollow = false;
                praise_bt.setText("+关注");
                praise_bt.setBackgroundResource(R.drawable.follow_bg);
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * Whether the post is collected. It is set from the detail's is_collect and by collect or
     * cancelCollect responses, and it chooses which of the two a shoucang tap calls.
     */
    private boolean mCollect = false;

    /**
     * Collects the post, keyed by relationId and type. Only a success sets mCollect and the filled
     * icon.
     */
    private void collect() {
        Map map = new HashMap();
        map.put("relationId", "" + caseId);
        //收藏类型：4 为微问答
        map.put("type", "4");
        HttpMehtod.getInstance().collect(map, new IdeaObserver<BaseDataBean>() {

            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                mCollect = true;
                shoucangIcon.setImageResource(R.mipmap.ic_shoucangdown);


            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * Mirror of collect(): on success it clears mCollect and shows the gray icon.
     */
    private void cancelCollect() {
        Map map = new HashMap();
        map.put("relationId", "" + caseId);
        //收藏类型：4 为微问答
        map.put("type", "4");
        HttpMehtod.getInstance().cancelCollect(map, new IdeaObserver<BaseDataBean>() {

            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                mCollect = false;
                shoucangIcon.setImageResource(R.mipmap.ic_shoucang_gray);


            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }


    /**
     * Loads the post detail and fills the share fields, the header views, the picture list and the
     * three toggle states.
     */
    private void getData() {
        Map map = new HashMap();
        map.put("caseId", caseId);
        HttpMehtod.getInstance().wDDetail(map, new IdeaObserver<BaseDataBean<TzDetailDataBean>>() {

            @Override
            public void onSuccess(BaseDataBean<TzDetailDataBean> tzDetailDataBeanBaseDataBean) {
                TzDetailDataBean wdListDataBean = tzDetailDataBeanBaseDataBean.getData();
                shareUrlPic = tzDetailDataBeanBaseDataBean.getData().getShare_img();
                shareContent = tzDetailDataBeanBaseDataBean.getData().getShare_content();
                shareLinkUrl = tzDetailDataBeanBaseDataBean.getData().getShare_link();
                shareTitle = tzDetailDataBeanBaseDataBean.getData().getShare_title();
                user_icon.setImageURI(tzDetailDataBeanBaseDataBean.getData().getImgsrc());
                tz_title.setText(tzDetailDataBeanBaseDataBean.getData().getTitle());
                name.setText(tzDetailDataBeanBaseDataBean.getData().getUser_name());
                time.setText(tzDetailDataBeanBaseDataBean.getData().getAdd_time());
                user_id = tzDetailDataBeanBaseDataBean.getData().getUser_id();

                content.setText(wdListDataBean.getContent());
                praise_num.setText(wdListDataBean.getTop_num() + "");
                // Seeds topNum so later top() responses adjust the count the server reported.
                topNum = wdListDataBean.getTop_num();
                time.setText(wdListDataBean.getAdd_time());
                tz_title.setText(wdListDataBean.getTitle());
                name.setText(wdListDataBean.getUser_name());
                user_icon.setImageURI(wdListDataBean.getImgsrc());
                discuss_num.setText(wdListDataBean.getComment_num() + "回帖");
                view_num.setText(wdListDataBean.getView_num());

                // Pictures are listed vertically, and each item's SimpleDraweeView is set up
                // through Utils.setControllerListener with the screen width. The cast requires
                // getImglist to return an ArrayList.
                if (wdListDataBean.getImglist() != null) {

                    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ToothDetailsActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                    pic_recycleView.setLayoutManager(linearLayoutManager);
                    CommonRecycleViewAdapter<String> picAdapter = new CommonRecycleViewAdapter<String>(ToothDetailsActivity.this, R.layout.wd_detail_pic_item, (ArrayList<String>) wdListDataBean.getImglist()) {
                        @Override
                        public void bindView(CustomViewHold customViewHold, String item, int position) {
                            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
                            Utils.setControllerListener(simpleDraweeView, item, width);

                        }
                    };
                    pic_recycleView.setAdapter(picAdapter);
                }

           // For is_top, is_follow and is_collect, 0 means off and any other value means on; each
           // sets the matching icon, text or flag.
           if (tzDetailDataBeanBaseDataBean.getData().getIs_top()==0) {
               zan.setImageResource(R.mipmap.ic_zan);

           }else {
               zan.setImageResource(R.mipmap.ic_zan_s);
           }
                if (tzDetailDataBeanBaseDataBean.getData().getIs_follow()==0) {
                    mfollow = false;
                    praise_bt.setBackgroundResource(R.drawable.follow_bg);
                    praise_bt.setText("+关注");
                }
                else
                {
                    mfollow = true;
                    praise_bt.setText("-已关注");
                    praise_bt.setBackgroundResource(R.drawable.follow_cancer_bg);
                }

                if (tzDetailDataBeanBaseDataBean.getData().getIs_collect()==0) {
                    mCollect = false;
                    shoucangIcon.setImageResource(R.mipmap.ic_shoucang_gray);

                }
                else
                {
                    mCollect = true;
                    shoucangIcon.setImageResource(R.mipmap.ic_shoucangdown);
                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * Attached by the view binder to the shoucang and sub_discuss views. shoucang toggles
     * collection by mCollect, and sub_discuss opens the popup in top-level comment mode.
     */
    @OnClick({R.id.shoucang, R.id.sub_discuss})
    public void onViewClicked(View v) {
        switch (v.getId()) {

            case R.id.shoucang:
                if (mCollect) {
                    cancelCollect();
                } else {
                    collect();
                }

                break;

            case R.id.sub_discuss:
                discussTz = true;
                popupWindowSendDiscuss.showPop();
                break;
        }
    }


}
