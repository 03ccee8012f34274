/*
 * Shows one forum post with its body, author, counts and comment list, and lets the user comment,
 * reply, like, follow the author, collect the post and share it through WXShareUtil. onCreate
 * binds the views, builds a header that the adapter places above the comment rows, sets up the
 * send popup, then starts the detail and comment-list requests. The HttpMehtod callbacks write
 * into shared fields such as user_id, topNum, mfollow, mCollect and the share strings, and later
 * clicks read those fields. The discussTz flag, set before the popup opens, decides whether a send
 * posts a top-level comment or a reply to commentId.
 */
package com.drabeto.learncenter.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.PingLunAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.CommentsDataBean;
import com.drabeto.learncenter.bean.TopDataBean;
import com.drabeto.learncenter.bean.TzDetailDataBean;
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

public class TzDetailActivity extends BaseActivity {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.shoucang)
    LinearLayout shoucang;
    @Bind(R.id.sub_discuss)
    TextView subDiscuss;
    @Bind(R.id.shoucang_icon)
    ImageView shoucangIcon;
    /**
     * Id of the comment being replied to; a tap on a comment row copies it from listDataBean and
     * tZCommentReply sends it.
     */
    private String commentId;
    ArrayList<String> mData;
    PingLunAdapter adapter;
    PopupWindowSendDiscuss popupWindowSendDiscuss;
    /**
     * True makes a popup send post a top-level comment, false a reply to commentId. It starts
     * true, a comment-row tap sets it false, and the sub_discuss click sets it back to true.
     */
    private boolean discussTz = true;
    TextView tz_title, time, discuss_num, name, view_num,praise_num,praise_bt;
    SimpleDraweeView user_icon;
    ImageView wx_icon, wx_friend, zan;
    /**
     * Like count kept on the client: getData seeds it from getTop_num and each top() response
     * moves it by one.
     */
    int topNum;
    WebView webView;
    /**
     * Post id read from the intent in onCreate, before any request sends it.
     */
    String forumId = "";
    /**
     * These stay empty until getData succeeds; the share buttons pass whatever values they hold at
     * the moment of the click.
     */
    String shareUrlPic = "", shareLinkUrl = "", shareTitle = "",  shareContent = "";
    /**
     * Holds the comments behind the rows; each list response replaces it, and row taps index it by
     * position, so it must match the adapter's list.
     */
    List<CommentsDataBean> listDataBean = new ArrayList<>();
    /**
     * Author id from the detail response, sent as tUserId by doFollow and cancelFollow; it is null
     * until getData succeeds.
     */
    String user_id ;
    /**
     * Mirrors the server's follow and collect state; the toggle clicks choose their request from
     * these, and only a successful response flips them.
     */
    boolean mfollow = false,mCollect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tz_detail, getResources().getColor(R.color.toolbar_color));
        // Binding must come before initView, which uses recycleView.
        ButterKnife.bind(this);
        initToolbar("精华贴");
        forumId = getIntent().getStringExtra("wdListDataBean");

        // Dark status-bar icons need API 23; setSystemUiVisibility replaces the decor view's flags
        // with just this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR ;
            decorView.setSystemUiVisibility(option);

        }
        // initView must run before the popup is built, since the popup receives recycleView, and
        // before the requests, whose callbacks write into the header views found there.
        initView();
        popupWindowSendDiscuss = new PopupWindowSendDiscuss(this, recycleView);
        popupWindowSendDiscuss.setSendDisCallBack(new PopupWindowSendDiscuss.SendDisCallBack() {
            @Override
            public void sendDiscuss() {
                // A send happens only when Utils.isClickAllowed() returns true; otherwise the tap is
                // dropped.
                if (Utils.isClickAllowed()) {
                    // The branch follows the mode set by whichever control opened the popup.
                    if (discussTz) {
                        tZComment();
                    } else {
                        tZCommentReply();
                    }
                }
            }
        });

        // Both requests go out once the views exist; each fills its own part of the screen.
        getData();
        tzCommenLists();

    }

    private void initView() {
        // With a null parent the inflated header gets no layout params, so full width and wrapped
        // height are set here.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_tz_detail, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        webView = headerView.findViewById(R.id.webView);
        user_icon = headerView.findViewById(R.id.user_icon);
        tz_title = headerView.findViewById(R.id.tz_title);
        discuss_num = headerView.findViewById(R.id.discuss_num);
        name = headerView.findViewById(R.id.name);
        time = headerView.findViewById(R.id.time);
        view_num = headerView.findViewById(R.id.view_num);
        wx_icon = headerView.findViewById(R.id.wx_icon);
        wx_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same share call as wx_friend except the final flag is false.
                WXShareUtil.getInstance(TzDetailActivity.this).
                        shareWebPage(shareUrlPic, shareTitle,
                                shareContent, shareLinkUrl, false);
            }
        });
        wx_friend = headerView.findViewById(R.id.wx_friend);
        wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShareUtil.getInstance(TzDetailActivity.this).
                        shareWebPage(shareUrlPic, shareTitle,
                                shareContent, shareLinkUrl, true);
            }
        });
        zan = headerView.findViewById(R.id.zan);
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server decides whether this adds or removes the like; top() moves the count
                // from the returned status.
                top();
            }
        });
        praise_num = headerView.findViewById(R.id.praise_num);
        praise_bt = headerView.findViewById(R.id.praise_bt);
        praise_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mfollow changes only on a successful response, so a second tap before the reply
                // repeats the same request.
                if (mfollow) {
                    cancelFollow();
                } else {
                    doFollow();
                }
            }
        });

        initRecycle(headerView);

    }

    private void initRecycle(View headerView) {
        // A new local list is handed to the adapter; it shadows the mData field.
        ArrayList<CommentsDataBean> mData = new ArrayList<>();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new PingLunAdapter(TzDetailActivity.this, mData);
        recycleView.setAdapter(adapter);
        // The adapter, not the activity, places this header above the comment rows.
        adapter.setHeaderView(headerView, recycleView);
        adapter.setOnClickCallBack(new PingLunAdapter.OnClickCallBack() {
            @Override
            public void OnClick(int position) {
                // position indexes listDataBean directly, so the adapter must report positions
                // counted over the comments alone, not including the header.
                discussTz = false;
                commentId = listDataBean.get(position).getId();
                popupWindowSendDiscuss.showPop();
            }
        });
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("forumId", forumId);
        HttpMehtod.getInstance().tZDetail(map, new IdeaObserver<BaseDataBean<TzDetailDataBean>>(TzDetailActivity.this, true) {
            @Override
            public void onSuccess(BaseDataBean<TzDetailDataBean> response) {
                // The share fields and user_id are kept for later clicks; the other values go
                // straight to the header views.
                shareUrlPic = response.getData().getShare_img();
                shareContent = response.getData().getShare_content();
                shareLinkUrl = response.getData().getShare_link();
                shareTitle = response.getData().getShare_title();
                user_id = response.getData().getUser_id();
                user_icon.setImageURI(response.getData().getImgsrc());
                tz_title.setText(response.getData().getTitle());
                name.setText(response.getData().getNick_name());
                time.setText(response.getData().getAdd_time());
                // Loads the content as HTML text in UTF-8 after Utils.getHtmlData processes it,
                // with no base URL and no history URL.
                webView.loadDataWithBaseURL(null, Utils.getHtmlData(response.getData().getContent()), "text/html", "utf-8", null);
                // Adding an empty string makes the int into text; setText given the bare int would
                // treat it as a resource id.
                praise_num.setText(""+response.getData().getTop_num());
                view_num.setText(response.getData().getView_num());
                discuss_num.setText(response.getData().getComment_num() + "回帖");
                // 0 means not followed and any other value means followed; each branch sets the
                // flag together with the button's label and background.
                if(response.getData().getIs_follow()==0){
                    mfollow = false;
                    praise_bt.setBackgroundResource(R.drawable.follow_bg);
                    praise_bt.setText("+关注");
                }else{
                    mfollow = true;
                    praise_bt.setText("-已关注");
                    praise_bt.setBackgroundResource(R.drawable.follow_cancer_bg);
                }

                // Same rule as follow: 0 means not collected, anything else collected.
                if(response.getData().getIs_collect()==0){
                    mCollect = false;
                    shoucangIcon.setImageResource(R.mipmap.ic_shoucang_gray);
                }else{
                    mCollect = true;
                    shoucangIcon.setImageResource(R.mipmap.ic_shoucangdown);
                }

                // topNum is seeded here so top() can step it; getIs_top only chooses the icon.
                topNum = response.getData().getTop_num();
                if(response.getData().getIs_top()==0){
                    zan.setImageResource(R.mipmap.ic_zan);
                }else{
                    zan.setImageResource(R.mipmap.ic_zan_s);
                }


            }

            @Override
            public void onFail(int errorCode) {

            }
        });

    }




    private void tZComment() {
        Map<String, String> map = new HashMap<>();
        map.put("forumId", forumId);
        // Takes the popup's text as it stands when send is pressed.
        map.put("content", popupWindowSendDiscuss.getDiscuss());

        HttpMehtod.getInstance().tZComment(map, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean response) {
                // The whole list is fetched again rather than the new comment being added locally,
                // so the rows show what the server returns.
                tzCommenLists();
                ToastUtil.show("评论成功");
                popupWindowSendDiscuss.dismiss();

            }

            @Override
            public void onFail(int errorCode) {

            }
        });

    }

    private void tZCommentReply() {
        Map<String, String> map = new HashMap<>();
        map.put("forumId", forumId);
        map.put("content", popupWindowSendDiscuss.getDiscuss());
        // Holds the comment tapped last, set in the adapter's click callback.
        map.put("commentId", commentId);
        HttpMehtod.getInstance().tZCommentReply(map, new IdeaObserver() {
            @Override
            public void onSuccess(BaseDataBean response) {
                ToastUtil.show("评论成功");
                popupWindowSendDiscuss.dismiss();
                tzCommenLists();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });


    }


    private void tzCommenLists() {
        Map<String, String> map = new HashMap<>();
        // Adding an empty string yields a String even when forumId is null, which becomes the text
        // "null".
        map.put("forumId", forumId + "");
        HttpMehtod.getInstance().tzCommenLists(map, new IdeaObserver<BaseDataBean<List<CommentsDataBean>>>() {

            @Override
            public void onSuccess(BaseDataBean<List<CommentsDataBean>> response) {
                // A null data body keeps the old list and rows. Otherwise listDataBean and the
                // adapter get the same list, which keeps tap positions in line with the rows.
                if (response.getData()!=null) {
                    listDataBean = response.getData();
                    // The raw ArrayList cast requires the response list to really be an ArrayList.
                    adapter.notifyDataSetChanged((ArrayList) response.getData());
                }

            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }


    private void doFollow() {
        Map<String, String> map = new HashMap<>();
        map.put("tUserId", user_id);
        HttpMehtod.getInstance().doFollow(map, new IdeaObserver<BaseDataBean>(TzDetailActivity.this, true) {


            @Override
            public void onSuccess(BaseDataBean response) {
                mfollow = true;
                praise_bt.setText("-已关注");
                praise_bt.setBackgroundResource(R.drawable.follow_cancer_bg);

            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    private void top() {
        Map<String, String> map = new HashMap<>();
        map.put("forumId", forumId + "");
        HttpMehtod.getInstance().top(map, new IdeaObserver<BaseDataBean<TopDataBean>>(TzDetailActivity.this, true) {


            @Override
            public void onSuccess(BaseDataBean<TopDataBean> response) {
                // Status "top" means the like was added, so the count rises and the filled icon
                // shows; any other status means it was removed, so the count drops and the plain
                // icon shows. Example: with topNum 5, a "top" reply shows 6, and a later reply
                // with another status shows 5 again.
                if (response.getData().getStatus().equals("top")) {
                    topNum++;
                    praise_num.setText(""+topNum);
                    zan.setImageResource(R.mipmap.ic_zan_s);
                } else {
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

    private void cancelFollow() {
        Map<String, String> map = new HashMap<>();
        map.put("tUserId", user_id);
        HttpMehtod.getInstance().cancelFollow(map, new IdeaObserver<BaseDataBean>(TzDetailActivity.this, true) {


            @Override
            public void onSuccess(BaseDataBean response) {
                mfollow = false;
                praise_bt.setText("+关注");
                praise_bt.setBackgroundResource(R.drawable.follow_bg);

            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    private void collect() {
        Map<String, String> map = new HashMap<>();
        // cancelCollect sends the same relationId and type pair, so the two requests address the
        // same record.
        map.put("relationId", forumId + "");
        map.put("type", "5");
        HttpMehtod.getInstance().collect(map, new IdeaObserver<BaseDataBean>() {


            @Override
            public void onSuccess(BaseDataBean baseDataBean) {
                mCollect = true;
                shoucangIcon.setImageResource(R.mipmap.ic_shoucangdown);

            }

            @Override
            public void onFail(int i) {

            }
        });
    }

    private void cancelCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("relationId", forumId + "");
        map.put("type", "5");
        HttpMehtod.getInstance().cancelCollect(map, new IdeaObserver<BaseDataBean>() {


            @Override
            public void onSuccess(BaseDataBean baseDataBean) {
                mCollect = false;
                shoucangIcon.setImageResource(R.mipmap.ic_shoucang_gray);
            }

            @Override
            public void onFail(int i) {

            }
        });
    }


    /**
     * The generated ViewBinder calls this from debouncing listeners on both views.
     */
    @OnClick({R.id.shoucang, R.id.sub_discuss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shoucang:
                // As with follow, mCollect changes only when a request succeeds, so it picks
                // between collect and cancelCollect from the last confirmed state.
                if(mCollect){
                    cancelCollect();
                }else{
                    collect();
                }

                break;
            case R.id.sub_discuss:
                // Returns to top-level mode, undoing an earlier reply tap, before the popup opens.
                discussTz = true;
                popupWindowSendDiscuss.showPop();
                break;
            default:
                break;
        }
    }

}
