/*
 * Shows one video with its header details, like state and comments. onCreate reads the video id
 * from the intent, and getDatas fetches the detail from one of two endpoints chosen by TRAIN_KEY.
 * On success it sets the like icon, calls init with the video URL to build the header, player and
 * comment list, and then loads the comments. Sending a comment and sending a reply share one
 * popup, whose callback picks tZComment or tZCommentReply by discussTz. The orientation helper,
 * isPlay and isPause tie fullscreen switching to rotation and the back key.
 */
package com.drabeto.learncenter.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.drabeto.learncenter.bean.TopDataBean;
import com.drabeto.learncenter.bean.TrainListDataBean;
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

public class MaterialVideoDetailActivity extends BaseActivity {
    /**
     * Intent extra holding the video id, read once in onCreate and sent as videoId by getDatas and
     * zan.
     */
    public static String VEDIO_KEY = "VEDIO_KEY";
    /** Boolean extra: true for a training video (detail from train/videoDetail). */
    public static final String TRAIN_KEY = "isTrain";
    @Bind(R.id.video_player)
    CustomGSYVideoPlayer videoPlayer;
    @Bind(R.id.rl_send)
    RelativeLayout rlSend;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.rootView)
    RelativeLayout rootView;

    /**
     * Created only in init, so it stays null until the detail has loaded; finish, onDestroy,
     * onBackPressed and onQuitFullscreen check for null for that reason.
     */
    OrientationUtils orientationUtils;
    PingLunAdapter discussAdapter;
    private Transition transition;
    /**
     * Set in onPause and cleared in onResume; onConfigurationChanged does nothing while it is
     * true.
     */
    private boolean isPause;
    /**
     * Set true by onPrepared and never reset here, so rotation-driven fullscreen is possible only
     * after playback has started once.
     */
    private boolean isPlay;
    private String vedioId;
    public static final String TRANSITION = "TRANSITION";
    public static final String IMG_TRANSITION = "IMG_TRANSITION";
    View topView;
    SimpleDraweeView user_icon;
    TextView video_title;
    TextView name;
    TextView time;
    TextView follow;
    TextView play_num;
    TextView praise_num;
    ImageView share_img;
    LinearLayout discuss_ll;   //评论的箭头
    /**
     * Set true by send_tv and false by tapping a comment row, so the one send callback knows which
     * request to make.
     */
    private boolean discussTz=true; //是图文的评论和评论回复true是图文评论
    TrainListDataBean trainListDataBean;

    String shareUrlPic="";
    String shareLinkUrl="";
    String shareTitle="";
    String shareContent="";
    /**
     * Id of the tapped comment, read from listDataBean at the row position and sent by
     * tZCommentReply.
     */
    private String commentId;
    PopupWindowSendDiscuss popupWindowSendDiscuss;
    PopupWindowShare popupWindowShare;
    /**
     * Like count seeded from the detail's top_num and moved by one on each like toggle in zan.
     */
    int topNum=0;
    /**
     * Replaced by each successful comment load; comment-row taps index into it, so it has to match
     * what the adapter shows.
     */
    List<CommentsDataBean> listDataBean= new ArrayList<>();

    @Bind(R.id.zan)
    ImageView zan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        vedioId = getIntent().getStringExtra(VEDIO_KEY);
        getDatas();
        popupWindowSendDiscuss = new PopupWindowSendDiscuss(this, recycleView);
        popupWindowSendDiscuss.setSendDisCallBack(new PopupWindowSendDiscuss.SendDisCallBack() {
            @Override
            public void sendDiscuss() {
                // A send runs only when Utils.isClickAllowed returns true, so repeated taps do not
                // post the same text several times.
                if (Utils.isClickAllowed()){
                    if (discussTz){
                        tZComment();
                    }else{
                        tZCommentReply();
                    }
                }
            }
        });
        rlSend.setVisibility(View.GONE);
    }

    /**
     * Reads trainListDataBean throughout, so it can only run after getDatas has stored the detail;
     * urlPath is the video address handed to the player.
     */
    private void init(String urlPath) {
        topView = LayoutInflater.from(this).inflate(R.layout.activity_video_detail_top, null);
        discuss_ll = topView.findViewById(R.id.discuss_ll);
        discuss_ll.setVisibility(View.GONE);
        user_icon = topView.findViewById(R.id.user_icon);
        user_icon.setImageURI(trainListDataBean.getImgsrc());
        video_title = topView.findViewById(R.id.video_title);
        video_title.setText(trainListDataBean.getTitle());
        play_num = topView.findViewById(R.id.play_num);
        play_num.setText(trainListDataBean.getPlayed_num());
        name = topView.findViewById(R.id.name);
        name.setText(trainListDataBean.getAuthor());
        time = topView.findViewById(R.id.time);
        time.setText(trainListDataBean.getAdd_time());

        play_num = topView.findViewById(R.id.play_num);
        // The count suffix is added only when the played count is non-empty; otherwise the plain
        // value set above stays.
        if (!TextUtils.isEmpty(trainListDataBean.getPlayed_num())){
            play_num.setText(trainListDataBean.getPlayed_num()+"次播放");
        }
        share_img = topView.findViewById(R.id.share_img);
        share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share popup is built on the first tap and reused afterwards. Both callbacks
                // pass the same four share fields; the last argument is true for wxFriendCallBack
                // and false for wxCallBack.
                if (popupWindowShare==null){
                    popupWindowShare =  new PopupWindowShare(MaterialVideoDetailActivity.this,rootView);
                    popupWindowShare.setOnClickCallBack(new PopupWindowShare.OnClickCallBack() {
                        @Override
                        public void wxFriendCallBack() {
                            WXShareUtil.getInstance(MaterialVideoDetailActivity.this).shareWebPage(shareUrlPic,shareTitle,shareContent,shareLinkUrl,true);
                        }

                        @Override
                        public void wxCallBack() {
                            WXShareUtil.getInstance(MaterialVideoDetailActivity.this).shareWebPage(shareUrlPic,shareTitle,shareContent,shareLinkUrl,false);
                        }
                    });
                }
                popupWindowShare.showAtLocation();

            }
        });
        praise_num = topView.findViewById(R.id.praise_num);
        // Prefixing "" turns the int into a string; passing the int directly to setText would be
        // taken as a resource id. The view is hidden, but zan still keeps its text in step.
        praise_num.setText(""+trainListDataBean.getTop_num());
        praise_num.setVisibility(View.GONE);
        follow = topView.findViewById(R.id.follow);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        videoPlayer.setUp(urlPath, true, "");

        //增加封面
        SimpleDraweeView imageView = new SimpleDraweeView(this);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.small);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        imageView.setHierarchy(hierarchy);
        imageView.setImageURI(trainListDataBean.getImgsrc());
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getBackButton().setImageResource(R.mipmap.ic_fanhui);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        videoPlayer.setIsTouchWiget(true);
        //关闭自动旋转
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);
        videoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        videoPlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                // Together with isPause, this flag gates onConfigurationChanged, so rotating
                // before the video is prepared does not enter fullscreen.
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
                    // Returns the screen to portrait after fullscreen ends, so the page layout
                    // comes back upright.
                    orientationUtils.backToProtVideo();
                }
            }
        });
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(MaterialVideoDetailActivity.this, true, true);
            }
        });

        videoPlayer.setBottomProgressBarDrawable(this.getResources().getDrawable(R.drawable.video_new_progress));
        videoPlayer.setBottomProgressBarDrawable(this.getResources().getDrawable(R.drawable.video_new_progress));
        videoPlayer.setDialogVolumeProgressBar(this.getResources().getDrawable(R.drawable.video_new_volume_progress_bg));
        videoPlayer.setDialogProgressBar(this.getResources().getDrawable(R.drawable.video_new_progress));
        videoPlayer.setDialogProgressColor(this.getResources().getColor(R.color.yellow), getResources().getColor(R.color.white));
        videoPlayer.setBottomShowProgressBarDrawable(this.getResources().getDrawable(R.drawable.video_new_seekbar_progress), this.getResources().getDrawable(R.drawable.video_new_seekbar_thumb));
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This later call overrides the setLockLand(false) made above, so the value in effect is
        // true.
        videoPlayer.setLockLand(true);
        ArrayList<CommentsDataBean> discussDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        discussAdapter= new PingLunAdapter(this,discussDatas);
        recycleView.setAdapter(discussAdapter);
        // The header is attached while the comment list is still empty; tzCommenLists fills it
        // later through notifyDataSetChanged.
        discussAdapter.setHeaderView(topView, recycleView);
        discussAdapter.setOnClickCallBack(new PingLunAdapter.OnClickCallBack() {
            // Switches the send popup to reply mode and records the tapped comment's id before
            // opening it, so the next send goes to tZCommentReply.
            @Override
            public void OnClick(int position) {
                discussTz=false;
                commentId=listDataBean.get(position).getId();
                popupWindowSendDiscuss.showPop();
            }
        });


    }

    @Override
    public void finish() {
        super.finish();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (videoPlayer!=null){
            videoPlayer.onVideoPause();
            videoPlayer.onVideoReset();
            videoPlayer = null;

        }
    }

    LPopWindow lPopWindow;

    /**
     * Builds a new bottom popup on each call, full width and 200dp tall, with the background
     * dimmed to 0.7 alpha. It is stored in lPopWindow so the cancel option can dismiss it, and
     * each share option only shows a toast.
     */
    private void initPicPopWindow(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.pupopwinodw_share, null);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lPopWindow.dismiss();
            }
        });
        TextView weixin = view.findViewById(R.id.weixin);
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("微信");
            }
        });
        TextView quan = view.findViewById(R.id.quan);
        quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("朋友圈");
            }
        });
        TextView qq = view.findViewById(R.id.qq);
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("微信");

            }
        });
        TextView zone = view.findViewById(R.id.zone);
        zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("朋友圈");
            }
        });
        lPopWindow = new LPopWindow
                .Builder(this)
                .setView(view)
                .size(WindowManager.LayoutParams.MATCH_PARENT, DimenUtil.dip2px(200))
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .build()
                .showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    /**
     * Because of the "" prefix, a missing VEDIO_KEY extra is sent as the text null rather than as
     * a null value.
     */
    private void getDatas() {
        Map<String,String> map = new HashMap<>();
        map.put("videoId",""+vedioId);
        IdeaObserver<BaseDataBean<TrainListDataBean>> observer = new IdeaObserver<BaseDataBean<TrainListDataBean>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<TrainListDataBean> listBaseDataBean) {
                trainListDataBean= listBaseDataBean.getData();
                topNum=listBaseDataBean.getData().getTop_num();
                // is_top equal to 0 means the user has not liked the video; any other value shows
                // the liked icon.
                if (trainListDataBean.getIs_top()==0){
                    zan.setImageResource(R.mipmap.ic_zan); //0未赞
                }else{
                    zan.setImageResource(R.mipmap.ic_zan_s); //已赞
                }
                // The detail's site value is the playback URL passed to init, and the comments
                // load only after init has set up the adapter they fill.
                init(listBaseDataBean.getData().getSite());
                tzCommenLists();
            }
            @Override
            public void onFail(int errorCode) {
            }
        };
        // Without the TRAIN_KEY extra, the default false sends the request to the material
        // endpoint.
        if (getIntent().getBooleanExtra(TRAIN_KEY, false)) HttpMehtod.getInstance().videoDetail(map, observer);
        else HttpMehtod.getInstance().materialVideoDetail(map, observer);
    }

    /**
     * Toggles the like on the server and follows the returned status. For example, with topNum 5,
     * a status of top gives 6 and the liked icon, and any other status gives 4. The status must be
     * non-null, because equals is called on it.
     */
    private void zan() {
        Map<String,String> map = new HashMap<>();
        map.put("videoId",""+vedioId);
        HttpMehtod.getInstance().videoTop(map, new IdeaObserver<BaseDataBean<TopDataBean>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<TopDataBean> topDataBeanBaseDataBean) {
                 if (topDataBeanBaseDataBean.getData().getStatus().equals("top")){
                    topNum++;
                    // praise_num is null until init has run, so the text update is skipped when
                    // the like returns before the header exists.
                    if (praise_num != null) praise_num.setText(""+topNum);
                     zan.setImageResource(R.mipmap.ic_zan_s);
                }else{
                     topNum--;
                    if (praise_num != null) praise_num.setText(""+topNum);
                    zan.setImageResource(R.mipmap.ic_tw_zan);
                }
            }
            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    @OnClick({R.id.send_tv,R.id.share,R.id.back_icon,R.id.zan,R.id.activity_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_play:
                break;
            case R.id.back_icon:
                finish();
                break;
            case R.id.send_tv:
                // Resets the mode to a plain comment, so a reply mode left from an earlier row tap
                // does not carry over.
                discussTz=true;
                popupWindowSendDiscuss.showPop();
                break;
            case R.id.share:
                initPicPopWindow(view);
                break;
            case R.id.zan:
                zan();
                break;

        }
    }
    /**
     * Posts the popup text as a comment on the loaded video; it needs trainListDataBean to be set.
     * On success it reloads the list, then shows a toast and closes the popup.
     */
    private void tZComment(){
        Map<String,String> map = new HashMap<>();
        map.put("videoId",trainListDataBean.getId());
        map.put("content",popupWindowSendDiscuss.getDiscuss());
        HttpMehtod.getInstance().videoComment(map, new IdeaObserver<BaseDataBean>() {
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
    /**
     * Sends the reply with the video's id under forumId and the commentId saved by the last row
     * tap, then closes the popup and reloads the list.
     */
    private void tZCommentReply(){
        Map<String,String> map = new HashMap<>();
        map.put("forumId",trainListDataBean.getId());
        map.put("content",popupWindowSendDiscuss.getDiscuss());
        map.put("commentId",commentId);
        HttpMehtod.getInstance().tZCommentReply(map, new IdeaObserver() {
            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                ToastUtil.show("评论成功");
                popupWindowSendDiscuss.dismiss();
                tzCommenLists();
            }
            @Override
            public void onFail(int errorCode) {
            }
        });
    }
    /**
     * Loads the comments for the loaded video. If the data is null, both listDataBean and the
     * adapter keep their current contents.
     */
    private void tzCommenLists() {
        Map<String, String> map = new HashMap<>();
        map.put("videoId", "" + trainListDataBean.getId());
        HttpMehtod.getInstance().trainCommentLists(map, new IdeaObserver<BaseDataBean<List<CommentsDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<CommentsDataBean>> listBaseDataBean) {
                if (listBaseDataBean.getData() != null) {
                    listDataBean=listBaseDataBean.getData();
                    // The cast requires the parsed list to be an ArrayList, because the adapter
                    // takes that type.
                    discussAdapter.notifyDataSetChanged((ArrayList<CommentsDataBean>) listBaseDataBean.getData());
                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            orientationUtils.resolveByClick();
            LogUtil.MyLog("onBackPressed", "======onBackPressed===" + orientationUtils.getScreenType());

            return;
        }

        if (videoPlayer != null) {
            videoPlayer.setStandardVideoAllCallBack(null);
            GSYVideoPlayer.releaseAllVideos();
        }
        super.onBackPressed();
    }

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

}
