/*
 * Shows one video's detail screen with a player header, a like counter, sharing and a comment
 * list. onCreate reads the video id from the intent and calls getDatas. Its success callback
 * stores the record and share fields, calls init to build the header, player and comment adapter,
 * and then calls tzCommenLists. discussTz and commentId decide whether the send popup posts a new
 * comment or a reply. listDataBean holds the last fetched comments so that a tapped row can be
 * mapped to its id. onPause, onBackPressed, finish and onDestroy pause, release or reset the
 * player and orientation helper.
 */
package com.drabeto.learncenter.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Transition;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.PingLunAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.CommentsDataBean;
import com.drabeto.learncenter.bean.LifeVideoListDataBean;
import com.drabeto.learncenter.bean.TopDataBean;
import com.drabeto.learncenter.common.SampleListener;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.DimenUtil;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.utils.WXShareUtil;
import com.drabeto.learncenter.view.LPopWindow;
import com.drabeto.learncenter.view.PopupWindowSendDiscuss;
import com.drabeto.learncenter.view.PopupWindowShare;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.CustomGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//视频详情
public class LifeVideoDetailActivity extends BaseActivity {
    public static final String IMG_TRANSITION = "IMG_TRANSITION";
    public static final String TRANSITION = "TRANSITION";
    /**
     * Name of the intent extra under which callers pass the video id that onCreate reads.
     */
    public static String VEDIO_KEY = "VEDIO_KEY";



    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Sent as "videoId" by getDatas and top; if the extra is absent this is null, and the
     * concatenation with "" sends the text "null".
     */
    private String vedioId;

    //从 vedioId查出全部数据复制给trainListDataBean
    LifeVideoListDataBean trainListDataBean;
    /**
     * Header inflated in init and handed to the comment adapter as its header view, so the player
     * scrolls with the comments.
     */
    View topView;
    CustomGSYVideoPlayer videoPlayer;
    ImageView share_img;
    SimpleDraweeView user_icon;
    TextView video_title, praise_num, play_num, name, time, follow;

    /**
     * isPause and isPlay together gate onConfigurationChanged: it reacts only after onPrepared has
     * set isPlay and while the activity is between onResume and onPause.
     */
    private boolean isPause;
    private boolean isPlay;
    private Transition transition;
    /**
     * Created in init, so it stays null until the detail request succeeds; hence the null checks
     * in onBackPressed and onDestroy.
     */
    OrientationUtils orientationUtils;
    @Bind(R.id.zan)
    ImageView zan;

    @Bind(R.id.back_icon)
    ImageView backIcon;
    @Bind(R.id.rootView)
    LinearLayout rootView;

    /**
     * Set to true by the send_tv click and to false by a tap on a comment row; the send callback
     * reads it to choose tZComment or tZCommentReply.
     */
    private boolean discussTz = true;//区分评论和回复评论
    /**
     * Id of the comment last tapped in the adapter, taken from listDataBean and sent as
     * "commentId" by tZCommentReply.
     */
    private String commentId;
    PingLunAdapter discussAdapter;

    /**
     * Binds views, requests the detail asynchronously, then builds the send popup. The popup is
     * created synchronously here, so it already exists before any tap on send_tv or on a comment
     * row can call showPop.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_video_detail, Status.STATUS);
        // Must follow setContentView so the bound ids resolve, and must precede the use of
        // backIcon below.
        ButterKnife.bind(this);
        vedioId = getIntent().getStringExtra(VEDIO_KEY);


        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getDatas();
        popupWindowSendDiscuss = new PopupWindowSendDiscuss(LifeVideoDetailActivity.this, recycleView);
        popupWindowSendDiscuss.setSendDisCallBack(new PopupWindowSendDiscuss.SendDisCallBack() {
            @Override
            public void sendDiscuss() {

                // The send goes ahead only when Utils.isClickAllowed() returns true; otherwise the
                // tap does nothing.
                if (Utils.isClickAllowed()) {
                    //评论
                    if (discussTz) {
                        tZComment();
                    } else {
                        //回复评论
                        tZCommentReply();
                    }

                }
            }
        });

    }

    /**
     * Pauses and resets the player and then drops the reference, so a later onPause or a second
     * finish skips the player through their null checks.
     */
    @Override
    public void finish() {
        super.finish();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
            videoPlayer.onVideoReset();
            videoPlayer = null;
        }

    }

    PopupWindowSendDiscuss popupWindowSendDiscuss;

    /**
     * Bound through the generated ViewBinder for these four ids. An activity_play click does
     * nothing. The send_tv click sets discussTz to true, so the popup then posts a new comment
     * rather than a reply.
     */
    @OnClick({R.id.zan, R.id.share, R.id.send_tv, R.id.activity_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_play:

                break;
            case R.id.zan:
                top();
                break;
            case R.id.share:
                initPicPopWindow(view);
                break;
            case R.id.send_tv:
                discussTz = true;
                popupWindowSendDiscuss.showPop();
                break;
        }
    }


    LPopWindow lPopWindow;
    PopupWindowShare popupWindowShare;
    /**
     * These stay empty until getDatas succeeds; the share_img popup callbacks read them at click
     * time.
     */
    String shareUrlPic = "", shareLinkUrl = "", shareTitle = "", shareContent = "";

    /**
     * Inflates a fresh share sheet on every call. Each option only shows a toast, and cancel
     * dismisses whatever lPopWindow holds when it is tapped.
     */
    private void initPicPopWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pupopwinodw_share, null, false);
        TextView cancel = contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lPopWindow.dismiss();
            }
        });
        TextView weixin = contentView.findViewById(R.id.weixin);
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("微信");
            }
        });
        TextView quan = contentView.findViewById(R.id.quan);
        quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("朋友圈");
            }
        });

        TextView qq = contentView.findViewById(R.id.qq);
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("微信");
            }
        });
        TextView zone = contentView.findViewById(R.id.zone);
        zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("朋友圈");
            }
        });

        // The window is 200 dp tall, converted through DimenUtil, is anchored at the bottom of the
        // given view, and darkens the background to alpha 0.7 while it is shown.
        lPopWindow = new LPopWindow.Builder(this).setView(contentView)
                .size(-1, DimenUtil.dip2px(200))
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(.7f)
                .build().showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }


    /**
     * Requires trainListDataBean to be set, since nearly every step reads it. It builds the header
     * and its player, fills the text views, and creates the comment adapter that tzCommenLists
     * later refreshes. urlPath is the record's site value.
     */
    private void init(String urlPath) {

        topView = LayoutInflater.from(this).inflate(R.layout.activity_lifevideo_detail_top, null, false);
        videoPlayer = topView.findViewById(R.id.video_player);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // The cast needs the player's parent in the header layout to be a LinearLayout; any other
        // parent throws ClassCastException here.
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
        para.width = Utils.getScreenWidth(this);
        // The player is sized to the full screen width and to the screen height minus
        // Utils.dip2pix(this, 50).
        para.height = Utils.getScreenHeight(this) - Utils.dip2pix(this, 50);
        videoPlayer.setLayoutParams(para);

        share_img = topView.findViewById(R.id.share_img);
        share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built once on the first tap and reused afterwards. Its callbacks read the share
                // fields when clicked, so they always use the values from the latest getDatas.
                if (popupWindowShare == null) {
                    popupWindowShare = new PopupWindowShare(LifeVideoDetailActivity.this, rootView);
                    popupWindowShare.setOnClickCallBack(new PopupWindowShare.OnClickCallBack() {
                        @Override
                        public void wxFriendCallBack() {
                            // Both WeChat callbacks share the same page data and differ only in
                            // the last flag: true here, false in wxCallBack.
                            WXShareUtil.getInstance(LifeVideoDetailActivity.this).shareWebPage( shareUrlPic, shareTitle,  shareContent, shareLinkUrl, true);
                        }

                        @Override
                        public void wxCallBack() {
                            WXShareUtil.getInstance(LifeVideoDetailActivity.this).shareWebPage( shareUrlPic, shareTitle,  shareContent, shareLinkUrl, false);
                        }

                    });
                }
                popupWindowShare.showAtLocation();
            }
        });
        user_icon = topView.findViewById(R.id.user_icon);
        user_icon.setImageURI(trainListDataBean.getAvatar_img());
        video_title = topView.findViewById(R.id.video_title);
        video_title.setText(trainListDataBean.getTitle());
        // Seeds the local counter from the server count; top then adjusts it by one per response
        // without refetching.
        topNum = trainListDataBean.getTop_num();
        praise_num = topView.findViewById(R.id.praise_num);
        praise_num.setText(trainListDataBean.getTop_num() + "");
        play_num = topView.findViewById(R.id.play_num);
        play_num.setText(trainListDataBean.getPlayed_num() + "次播放");
        name = topView.findViewById(R.id.name);
        name.setText(trainListDataBean.getNick_name());
        time = topView.findViewById(R.id.time);
        time.setText(trainListDataBean.getAdd_time());
        follow = topView.findViewById(R.id.follow);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // An is_top of 0 shows ic_zan, and any other value shows ic_zan_s. top toggles between the
        // same two images.
        if (trainListDataBean.getIs_top() == 0) {
            zan.setImageResource(R.mipmap.ic_zan);
        } else {
            zan.setImageResource(R.mipmap.ic_zan_s);
        }
        // Gives the thumbnail area the same size as the player, so the cover image fills the same
        // box before playback starts.
        RelativeLayout relativeLayout = videoPlayer.getThumbImageViewLayout();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        params.width = Utils.getScreenWidth(this);
        params.height = Utils.getScreenHeight(this) - Utils.dip2pix(this, 50);
        relativeLayout.setLayoutParams(params);
        videoPlayer.setUp(urlPath, true, "");
        SimpleDraweeView imageView = new SimpleDraweeView(this);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        imageView.setHierarchy(hierarchy);
        imageView.setImageURI(trainListDataBean.getImgsrc());
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setImageResource(R.mipmap.ic_fanhui);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Created after the player is configured; the onPrepared callback enables it only once
        // playback starts.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setRotateViewAuto(true);
        // onPrepared sets isPlay, which opens the gate in onConfigurationChanged. onQuitFullscreen
        // returns the orientation helper to portrait.
        videoPlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });


        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_progress));
        videoPlayer.setBottomProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_progress));
        videoPlayer.setDialogVolumeProgressBar(getResources().getDrawable(R.drawable.video_new_volume_progress_bg));
        videoPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.video_new_progress));
        videoPlayer.setDialogProgressColor(getResources().getColor(R.color.yellow), getResources().getColor(R.color.white));
        videoPlayer.setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.video_new_seekbar_progress),
                getResources().getDrawable(R.drawable.video_new_seekbar_thumb));
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The adapter starts empty; tzCommenLists later hands it each fetched list through
        // notifyDataSetChanged.
        ArrayList<CommentsDataBean> discussDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        discussAdapter = new PingLunAdapter(this, discussDatas);

        recycleView.setAdapter(discussAdapter);
        // The header is attached after setAdapter, so the header view sits above the comment rows.
        discussAdapter.setHeaderView(topView, recycleView);
        // positon is used directly as an index into listDataBean, so it must match the order of
        // the list last passed to the adapter.
        discussAdapter.setOnClickCallBack(new PingLunAdapter.OnClickCallBack() {
            @Override
            public void OnClick(int positon) {
                //评论回复
                discussTz = false;
                commentId = listDataBean.get(positon).getId();
                popupWindowSendDiscuss.showPop();

            }
        });
    }

    /**
     * Setting isPause stops onConfigurationChanged from entering or leaving full screen while the
     * activity is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    /**
     * Local like count, seeded in init and changed by one on each top response.
     */
    int topNum = 0;

    /**
     * praise_num is set only in init, so a zan tap before the detail has loaded returns without
     * sending a request.
     */
    private void top() {
        if (praise_num == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("videoId", vedioId + "");
        HttpMehtod.getInstance().lifeTop(map, new IdeaObserver<BaseDataBean<TopDataBean>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<TopDataBean> topDataBean) {
                // The reply decides the direction. For example, with topNum at 5, a status of
                // "top" shows 6 and ic_zan_s, and any other status shows 4 and ic_zan. onFail
                // leaves the count and the image unchanged.
                if (topDataBean.getData().getStatus().equals("top")) {
                    topNum++;
                    praise_num.setText("" + topNum);
                    zan.setImageResource(R.mipmap.ic_zan_s);
                } else {
                    topNum--;
                    praise_num.setText("" + topNum);
                    zan.setImageResource(R.mipmap.ic_zan);
                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * In landscape, the first back press only rotates back through resolveByClick and the activity
     * stays open. Otherwise the player callback is cleared so the listener gets no further events,
     * all videos are released, and the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            LogUtil.MyLog("onBackPressed", "======onBackPressed===" + orientationUtils.getScreenType());
        }
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            orientationUtils.resolveByClick();
            LogUtil.MyLog("onBackPressed", "======onBackPressed===" + orientationUtils.getScreenType());

        } else {
            if (videoPlayer != null) {
                videoPlayer.setStandardVideoAllCallBack(null);
                GSYVideoPlayer.releaseAllVideos();
            }
            super.onBackPressed();
        }
    }


    /**
     * Android calls this only for the configuration changes the manifest declares as handled. A
     * switch to landscape opens window full screen if it is not already open. A switch to portrait
     * leaves full screen and re-enables the orientation helper.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.startWindowFullscreen(this, true, true);
                }
            } else {
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(this);
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }
        }
    }

    /**
     * orientationUtils is still null here if the detail never loaded, so the listener release is
     * skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    //视频详情
    private void getDatas() {
        // Requests the video detail. On success it stores the record and share fields first,
        // because init reads trainListDataBean. It then loads comments, which need both the record
        // id and the adapter that init creates.
        Map<String, String> map = new HashMap<>();
        map.put("videoId", vedioId + "");
        HttpMehtod.getInstance().fancyVideoDetail(map, new IdeaObserver<BaseDataBean<LifeVideoListDataBean>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<LifeVideoListDataBean> listBaseDataBean) {
                trainListDataBean = listBaseDataBean.getData();
                shareUrlPic = listBaseDataBean.getData().getShare_img();
                shareContent = listBaseDataBean.getData().getShare_content();
                shareLinkUrl = listBaseDataBean.getData().getShare_link();
                shareTitle = listBaseDataBean.getData().getShare_title();
                init(listBaseDataBean.getData().getSite());

                //获取评论列表
                tzCommenLists();

            }

            // A failed request leaves the screen without a header. top then stays a no-op, and
            // tZComment returns early.
            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    //提交评论
    private void tZComment() {
        // Returns early until the detail has loaded, because the request needs the record's id.
        if (trainListDataBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Uses the id from the fetched record rather than vedioId from the intent.
        map.put("videoId", trainListDataBean.getId());
        map.put("content", popupWindowSendDiscuss.getDiscuss());
        // On success it refreshes the list, shows a toast and closes the popup. On failure the
        // popup stays open with the typed text.
        HttpMehtod.getInstance().videoLifeComment(map, new IdeaObserver<BaseDataBean>(this, true) {
            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                tzCommenLists();
                ToastUtil.show("评论成功");
                popupWindowSendDiscuss.dismiss();
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    //回复评论
    private void tZCommentReply() {

        // Same request shape as tZComment plus the commentId stored by the last comment-row tap.
        // On success it closes the popup and reloads the list.
        Map<String, String> map = new HashMap<>();
        map.put("videoId", trainListDataBean.getId());
        map.put("content", popupWindowSendDiscuss.getDiscuss());
        map.put("commentId", commentId);
        HttpMehtod.getInstance().videoLifeCommentReply(map, new IdeaObserver(this, true) {
            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                popupWindowSendDiscuss.dismiss();
                tzCommenLists();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });


    }

    //获取评论列表
    private void tzCommenLists() {
        // Fetches the comments for the loaded record and replaces both listDataBean and the
        // adapter's data with the result.
        Map<String, String> map = new HashMap<>();
        map.put("videoId", trainListDataBean.getId() + "");
        HttpMehtod.getInstance().lifeCommentLists(map, new IdeaObserver<BaseDataBean<List<CommentsDataBean>>>(this, false) {
            @Override
            public void onSuccess(BaseDataBean<List<CommentsDataBean>> listBaseDataBean) {
                // A response with null data keeps the previous list in both places.
                if (listBaseDataBean.getData() != null) {
                    listDataBean = listBaseDataBean.getData();
                    // The cast requires the parsed list to be an ArrayList at runtime; any other
                    // List type throws ClassCastException.
                    discussAdapter.notifyDataSetChanged((ArrayList<CommentsDataBean>) listBaseDataBean.getData());
                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
    /**
     * Starts empty and is replaced on each successful fetch; the comment-row callback indexes into
     * it to find commentId.
     */
    List<CommentsDataBean> listDataBean = new ArrayList<>();
}
