/*
 * Shows the app's home screen: a head banner, four header shortcuts, a three-column topline grid,
 * looping trend and job lists, a video carousel, a goods grid and a headline list, all filled from
 * one index request. initData builds the adapters over empty lists, and getIndexData, run on every
 * resume and on pull-to-refresh, posts the user id and parses the reply's "data" object into
 * indexData. It then empties every list before updateUI refills them from indexData and notifies
 * each adapter. Taps on shortcuts open other screens or switch the host tab, with several routes
 * sent to login first when the stored user id is empty.
 */
package com.veltanex.veltanex.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabeto.learncenter.activity.DataDetailActivity;
import com.drabeto.learncenter.activity.GoodsDetailActivity;
import com.drabeto.learncenter.activity.MaterialVideoDetailActivity;
import com.drabeto.learncenter.activity.ReleasePeiXunActivity;
import com.drabeto.learncenter.activity.ReleaseWenDaActivity;
import com.drabeto.learncenter.activity.ReleaseXianZhiActivity;
import com.veltanex.veltanex.activity.GoodsActivity;
import com.veltanex.veltanex.activity.HeadMoreActivity;
import com.veltanex.veltanex.activity.LoginActivity;
import com.veltanex.veltanex.activity.MainActivity;
import com.veltanex.veltanex.activity.MessageCenterActivity;
import com.veltanex.veltanex.activity.NewsActivity;
import com.veltanex.veltanex.activity.PublishJob2Activity;
import com.veltanex.veltanex.activity.SearchActivity;
import com.veltanex.veltanex.activity.TrainActActivity;
import com.veltanex.veltanex.activity.WebViewActivity;
import com.veltanex.veltanex.activity.resume.MyResumeActivity;
import com.veltanex.veltanex.adapter.HeadNewsAdapter;
import com.veltanex.veltanex.adapter.ImgTextAdapter;
import com.veltanex.veltanex.adapter.JobLoopAdapter;
import com.veltanex.veltanex.adapter.TrendAdapter;
import com.veltanex.veltanex.anim.MzScaleYTransformer;
import com.veltanex.veltanex.bean.Content;
import com.veltanex.veltanex.bean.IndexData;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.veltanex.veltanex.view.RExLoopRecyclerView;
import com.veltanex.veltanex.view.RecycleViewDivider;
import com.veltanex.veltanex.view.RoundImageView;
import com.veltanex.veltanex.view.XScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the translucency callback only to apply the given alpha to the toolbar; the app bar
 * listener in setToolBar switches toolbar and card visibility on its own.
 */
public class FirstFragment extends BaseFragment implements XScrollView.TranslucentListener{
    @BindView(R.id.banner_head)
    MZBannerView banner_head;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_headNews)
    ImageView iv_headNews;
    @BindView(R.id.tv_headNews)
    TextView tv_headNews;
    @BindView(R.id.iv_headTrain)
    ImageView iv_headTrain;
    @BindView(R.id.tv_headTrain)
    TextView tv_headTrain;
    @BindView(R.id.iv_headJob)
    ImageView iv_headJob;
    @BindView(R.id.tv_headJob)
    TextView tv_headJob;
    @BindView(R.id.iv_headMore)
    ImageView iv_headMore;
    @BindView(R.id.tv_headMore)
    TextView tv_headMore;
    @BindView(R.id.recyclerView_sick)
    RecyclerView recyclerView_sick;
    @BindView(R.id.scrollBanner2)
    RExLoopRecyclerView scrollBanner_job;
    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerView_goods;
    @BindView(R.id.news_recyclerView)
    RecyclerView news_recyclerView;
    @BindView(R.id.banner_mz)
    MZBannerView banner_mz;
    @BindView(R.id.scrollBanner)
    RExLoopRecyclerView scrollBanner_trend;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.iv_email)
    ImageView iv_email;
    XScrollView xScrollView;
    /**
     * Captured in initData and used by both banner view holders to inflate their pages, so
     * initData must have run before any banner page is created.
     */
    private LayoutInflater inflater;
    private TrendAdapter trendAdapter;
    /**
     * The list fields are created once and afterwards only cleared and refilled, never reassigned;
     * initViews builds the adapters from these same instances and updateUI notifies them after
     * each refill.
     */
    private List<IndexData.TrendArrNewBean> trends=new ArrayList<>();
    private List<Content> sicks=new ArrayList<>();
    private List<IndexData.RecruitArrBean> recruitArrBeans=new ArrayList<>();
    private List<Content> goods=new ArrayList<>();
    private List<IndexData.ToplineArrBean> toplineArrBeans=new ArrayList<>();
    private ImgTextAdapter imgTextAdapter_sick,imgTextAdapter_goods;
    private JobLoopAdapter jobLoopAdapter;
    private HeadNewsAdapter headNewsAdapter;
    private View view;
    /**
     * Latest parsed index reply; the grid click listeners read ids from it by position when
     * tapped, so it must match the lists built from it.
     */
    private IndexData indexData;
    /**
     * Pull-to-refresh repeats the same request as onResume; the spinner is turned off in the
     * request's success, parse-failure and error paths.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            //刷新处理
            getIndexData();
        }
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is the simple class name, which stopLoad writes to the log.
        TAG=getClass().getSimpleName();
    }

    @Override
    protected int setContentView() {
        // Layout resource id handed to BaseFragment to inflate this screen.
        return R.layout.fragment_first;
    }

    @Override
    protected void initData() {
        // Keeps the content view across calls, fetching it from the base class only the first
        // time.
        if(view==null) view=getContentView();
        inflater=getLayoutInflater();
        // Adapters are attached before the toolbar and refresh listeners are set, so any later
        // callback finds them in place.
        initViews();
        setToolBar();
    }

    /**
     * Installs the toolbar as the activity's action bar and registers this fragment for scroll
     * translucency callbacks; xScrollView must be assigned before this runs.
     */
    private void initxScrollView() {
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle("");
        xScrollView.setListener(this);
    }

    private void setToolBar() {
        // Swiping down reloads through mRefreshListener; the offset listener below decides when
        // swiping is allowed.
        refresh_layout.setOnRefreshListener(mRefreshListener);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle("");
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                int offsetAbs = Math.abs(offset);
                // Offset is 0 when the app bar is fully expanded and negative once it scrolls up,
                // so refreshing is possible only from the fully expanded state.
                if(offset>=0){
                    refresh_layout.setEnabled(true);
                }else{
                    refresh_layout.setEnabled(false);
                }
                // Example: with a range of 300, offset -150 gives percent 0.5 and shows the card,
                // while offset -300 gives percent 0 and shows the toolbar; with a range of 0 and
                // offset 0 the float division yields NaN, which is not 0, so the card stays shown.
                int scrollRange = appBarLayout.getTotalScrollRange();
                if(offsetAbs <= scrollRange){
                    float percent = (scrollRange - offsetAbs) * 1.0f / scrollRange;

                    // fully collapsed: show the toolbar instead of the card
                    if(percent==0f){
                        toolbar.setVisibility(View.VISIBLE);
                        cardView.setVisibility(View.INVISIBLE);
                    }else {
                        toolbar.setVisibility(View.INVISIBLE);
                        cardView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
    /**
     * Ignores the input color's red, green and blue, keeping a fixed 235, 98, 74 and scaling only
     * its alpha; for example alpha 255 with fraction 0.5 gives (int) 127.5 = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        int red = 235;
        int green = 98;
        int blue = 74;
        return Color.argb(alpha, red, green, blue);
    }


    /**
     * Routes header, section "more" links, search, publish and mail taps; an empty stored user id
     * counts as signed out.
     */
    @OnClick({R.id.ll_search, R.id.tv_jobList, R.id.tv_myResume,
            R.id.iv_headNews, R.id.iv_headJob, R.id.iv_fabu, R.id.iv_headTrain, R.id.iv_headMore,
            R.id.tv_moreJob, R.id.tv_moreNews, R.id.tv_moreGoods, R.id.tv_moreSick, R.id.tv_moreTrainAct, R.id.iv_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_myResume:
                // Signed-out users are sent to LoginActivity instead of the resume screen; the
                // same gate guards publishing, training and the message center.
                if(!SPUtils.getUserID().equals("")){
                    startActivity(new Intent(getActivity(), MyResumeActivity.class));
                }else{
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
                break;
            case R.id.iv_headJob:
                ((MainActivity)getActivity()).setTab(1);
                break;
            case R.id.iv_headMore:
                startActivity(new Intent(getActivity(), HeadMoreActivity.class));
                break;
            case R.id.iv_fabu:
                if(!SPUtils.getUserID().equals("")){
                    showFabuDialog(view);
                }else{
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
                break;
            case R.id.tv_jobList:
                 ((MainActivity)getActivity()).setTab(1);
                break;
            case R.id.iv_headNews:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            case R.id.iv_headTrain:
                if(!SPUtils.getUserID().equals("")){
                    startActivity(new Intent(getActivity(), TrainActActivity.class));
                }else{
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
                break;
            case R.id.iv_email:
                if(!SPUtils.getUserID().equals("")){
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                }else{
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
                break;
            case R.id.tv_moreJob:
                ((MainActivity)getActivity()).setTab(1);
                break;
            case R.id.tv_moreNews:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            // The topline "more" link opens the same news screen as the news shortcut.
            case R.id.tv_moreSick:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            case R.id.tv_moreGoods:
                startActivity(new Intent(getActivity(), GoodsActivity.class));
                break;
            case R.id.tv_moreTrainAct:
                startActivity(new Intent(getActivity(), TrainActActivity.class));
                break;
        }
    }

    /**
     * Shows a bottom popup of publish choices, dimming the window to 0.7 while it is open; every
     * path out, whether an option, cancel or another dismissal, goes through the dismiss listener,
     * which restores full brightness.
     */
    private void showFabuDialog(View view) {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_publish, null);
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                VeltanexUtil.changeWindowAlfa(1f, getActivity());
            }
        });
        contentView.findViewById(R.id.tv_fbtz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the window brightness before the next screen starts.
                popupWindow.dismiss();
                startActivity(new Intent(getActivity(),ReleaseWenDaActivity.class).putExtra(ReleaseWenDaActivity.FORUM_KEY, true));
            }
        });
        contentView.findViewById(R.id.tv_xzwp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(getActivity(),ReleaseXianZhiActivity.class);
                // The goods, recruit and train publish screens each receive "0" as their id extra.
                intent.putExtra("goodsId","0");
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_zxns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(getActivity(),PublishJob2Activity.class);
                intent.putExtra("recruitId","0");
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_pxhd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(getActivity(),ReleasePeiXunActivity.class);
                intent.putExtra("trainId","0");
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Dimming happens before the popup appears so the screen is already darkened when it
        // shows.
        VeltanexUtil.changeWindowAlfa(0.7f, getActivity());
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Posts the stored user id to the index endpoint; tag(this) groups the request under this
     * fragment so OkGo can cancel it by tag.
     */
    private void getIndexData() {
        String url = ApiConstant.index_index;
        OkGo.<String>post(url)
                .tag(this)
                .params("userId",SPUtils.getUserID())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // loadingDialog comes from the base class and is closed in both onSuccess
                        // and onError.
                        loadingDialog.show();
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String result = response.body();
                        try {
                            // Only the "data" object is mapped; if the body is not JSON or has no
                            // "data", a JSONException is caught, the spinner stops and the lists
                            // keep their previous contents.
                            JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                            indexData=gson.fromJson(jsonObject.toString(),IndexData.class);
                            refresh_layout.setRefreshing(false);
                            // Clearing must precede updateUI because it only appends; without it
                            // each resume or refresh would repeat every item.
                            trends.clear();
                            sicks.clear();
                            goods.clear();
                            toplineArrBeans.clear();
                            recruitArrBeans.clear();
                            bannersHead.clear();
                            bannersVideo.clear();
                            updateUI();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            refresh_layout.setRefreshing(false);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // On network failure the dialog and spinner close and the screen keeps
                        // whatever it showed before.
                        super.onError(response);
                        loadingDialog.dismiss();
                        refresh_layout.setRefreshing(false);
                    }
                });
    }

    /**
     * Both grids use three columns, so for example seven goods lay out as rows of 3, 3 and 1;
     * nested scrolling is turned off on the in-page lists so the outer scrolling container handles
     * the gesture.
     */
    private void initViews() {

        trendAdapter = new TrendAdapter(trends);
        scrollBanner_trend.setAdapter(trendAdapter);

        recyclerView_sick.setNestedScrollingEnabled(false);
        recyclerView_sick.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView_sick.addItemDecoration(new RecycleViewDivider());
        imgTextAdapter_sick=new ImgTextAdapter(sicks);
        recyclerView_sick.setAdapter(imgTextAdapter_sick);

        jobLoopAdapter =new JobLoopAdapter(recruitArrBeans);
        scrollBanner_job.setAdapter(jobLoopAdapter);

        recyclerView_goods.setNestedScrollingEnabled(false);
        recyclerView_goods.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView_goods.addItemDecoration(new RecycleViewDivider());
        imgTextAdapter_goods=new ImgTextAdapter(goods);
        recyclerView_goods.setAdapter(imgTextAdapter_goods);

        VeltanexUtil.setRecyclerViewDivider(news_recyclerView);
        news_recyclerView.setNestedScrollingEnabled(false);
        headNewsAdapter = new HeadNewsAdapter(toplineArrBeans);
        news_recyclerView.setAdapter(headNewsAdapter);
    }

    /**
     * Head and video banner pages, emptied by getIndexData and refilled in updateUI like the other
     * lists.
     */
    private List<IndexData.BannerArrBean> bannersHead = new ArrayList<>();
    private List<IndexData.VideoArrBean> bannersVideo = new ArrayList<>();
    private void updateUI() {
        // A message_read value of "1" shows the red mail icon; any other value shows the plain
        // one.
        if(indexData.getMessage_read().equals("1")){
            iv_email.setImageResource(R.mipmap.head_email_red);
        }else{
            iv_email.setImageResource(R.mipmap.head_email);
        }
        // When signed out, the red icon is shown regardless of message_read.
        if(SPUtils.getUserID().equals("")){
            iv_email.setImageResource(R.mipmap.head_email_red);
        }
        //头部广告
        for (int i=0;i<indexData.getBanner_arr().size();i++){
            // Copies each head banner item in order; unlike the sections below, banner_arr is read
            // without a null check.
            bannersHead.add(indexData.getBanner_arr().get(i));
        }
        banner_head.setIndicatorVisible(false);
        // Each call hands the banner the refilled list and a creator that makes a fresh
        // BannerViewHolder using the rounded image layout.
        banner_head.setPages(bannersHead, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder(R.layout.list_item_round_img);
            }
        });
        banner_head.start();
        //培训视频
        if(indexData.getVideo_arr()!=null) {    //培训视频
            bannersVideo.addAll(indexData.getVideo_arr());
        }
        // Margins are in pixels, narrowing the video pager by 150 on each side.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) banner_mz.getViewPager().getLayoutParams();
//设置两边间距
        params.setMargins(150, 0, 150, 0);
        banner_mz.getViewPager().setLayoutParams(params);
        banner_mz.setIndicatorVisible(false);
        banner_mz.setPages(bannersVideo, new MZHolderCreator<BannerViewHolder2>() {
            @Override
            public BannerViewHolder2 createViewHolder() {
                return new BannerViewHolder2(R.layout.list_item_mz_banner_img);
            }
        });
        banner_mz.start();
//添加切换动画
        banner_mz.getViewPager().setPageTransformer(false, new MzScaleYTransformer());

        //职呗(趋势)
        if(indexData.getTrend_arr_new()!=null) {
            trends.addAll(indexData.getTrend_arr_new());
        }
        trendAdapter.notifyDataSetChanged();
        // Topline items become Content entries with a null fourth value; goods below pass their
        // price there instead.
        if(indexData.getTopline_top()!=null){
            for(int i=0;i<indexData.getTopline_top().size();i++){
                IndexData.ToplineTopBean bean = indexData.getTopline_top().get(i);
                Content content = new Content(bean.getId(),bean.getImgsrc(),bean.getTitle(),null);
                sicks.add(content);
            }
        }
        imgTextAdapter_sick.setOnItemClickListener(new ImgTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(),DataDetailActivity.class);
                // Looks up the id by tap position in the topline_top list of the current
                // indexData, which holds only because sicks was built from that list in the same
                // order.
                intent.putExtra("newsId",indexData.getTopline_top().get(position).getId());
                // Along with the id, the detail screen receives the topline detail endpoint and
                // the parameter name "topLineId".
                intent.putExtra("url",ApiConstant.topLine_detail);
                intent.putExtra("param","topLineId");
                startActivity(intent);
            }
        });
        imgTextAdapter_sick.notifyDataSetChanged();
        //岗位信息
        if(indexData.getRecruit_arr()!=null) {
            recruitArrBeans.addAll(indexData.getRecruit_arr());
        }
        jobLoopAdapter.notifyDataSetChanged();
        // Goods are converted with their main image, title and price, in the reply's order.
        if(indexData.getGoodsList()!=null){
            for(int i=0;i<indexData.getGoodsList().size();i++){
                IndexData.GoodsListBean bean = indexData.getGoodsList().get(i);
                Content content = new Content(bean.getId(),bean.getMain_img(),bean.getTitle(),bean.getPrice());
                goods.add(content);
            }
        }
        imgTextAdapter_goods.setOnItemClickListener(new ImgTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(),GoodsDetailActivity.class);
                // Goods positions map straight onto getGoodsList because goods was built from it
                // one-to-one.
                intent.putExtra("goodsId",indexData.getGoodsList().get(position).getId());
                startActivity(intent);
            }
        });
        imgTextAdapter_goods.notifyDataSetChanged();
        if(indexData.getTopline_arr()!=null) {
            toplineArrBeans.addAll(indexData.getTopline_arr());
        }
        headNewsAdapter.notifyDataSetChanged();

        // The four header shortcuts take icon and title from the icoInfo entries get_$1, get_$2,
        // get_$3 and get_$99 in turn: news, train, job, more; the first two read getIcoSrc and the
        // last two getIconSrc.
        Glide.with(getActivity()).load(indexData.getIcoInfo().get_$1().getIcoSrc()).apply(VeltanexUtil.getGlideOptions()).into(iv_headNews);
        tv_headNews.setText(indexData.getIcoInfo().get_$1().getTitle());
        Glide.with(getActivity()).load(indexData.getIcoInfo().get_$2().getIcoSrc()).apply(VeltanexUtil.getGlideOptions()).into(iv_headTrain);
        tv_headTrain.setText(indexData.getIcoInfo().get_$2().getTitle());
        Glide.with(getActivity()).load(indexData.getIcoInfo().get_$3().getIconSrc()).apply(VeltanexUtil.getGlideOptions()).into(iv_headJob);
        tv_headJob.setText(indexData.getIcoInfo().get_$3().getTitle());
        Glide.with(getActivity()).load(indexData.getIcoInfo().get_$99().getIconSrc()).apply(VeltanexUtil.getGlideOptions()).into(iv_headMore);
        tv_headMore.setText(indexData.getIcoInfo().get_$99().getTitle());
    }

    /**
     * Nothing is loaded here; data is requested from onResume instead.
     */
    @Override
    protected void startLoad() {
    }
    @Override
    public void onTranlucent(float alpha) {
        // Applies the alpha from the scroll callback directly to the toolbar.
        toolbar.setAlpha(alpha);
    }
    @Override
    protected void stopLoad() {
        // Only logs the TAG set in onCreate.
        Log.i("result","stop:"+TAG);
    }
    /**
     * Builds one head banner page: createView inflates the given layout with the fragment's
     * inflater and keeps the image view, and onBind loads the banner image and opens
     * WebViewActivity with the item's share image, link and title when tapped.
     */
    public class BannerViewHolder implements MZViewHolder<IndexData.BannerArrBean> {
        private RoundImageView mImageView;
        private int res;
        public BannerViewHolder(int res) {
            this.res = res;
        }
        @Override
        public View createView(Context context) {
            // Inflated without a parent; the banner view attaches the returned view itself.
            View view = inflater.inflate(res, null);
            mImageView = view.findViewById(R.id.iv_banner);
            return view;
        }
        @Override
        public void onBind(Context context, int position, IndexData.BannerArrBean data) {
            Glide.with(context).load(data.getImgsrc()).apply(VeltanexUtil.getGlideOptions()).into(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("share_img",data.getShare_img());
                    intent.putExtra("share_link",data.getShare_link());
                    intent.putExtra("share_title",data.getShare_title());
                    context.startActivity(intent);
                }
            });
        }
    }
    /**
     * Builds one video carousel page with image and title; a tap opens MaterialVideoDetailActivity
     * with the video id and the train flag set to true.
     */
    public class BannerViewHolder2 implements MZViewHolder<IndexData.VideoArrBean> {
        private RoundImageView mImageView;
        private TextView tv_actTitle;
        private int res;
        public BannerViewHolder2(int res) {
            this.res = res;
        }
        @Override
        public View createView(Context context) {
            View view = inflater.inflate(res, null);
            mImageView = view.findViewById(R.id.iv_banner);
            tv_actTitle=view.findViewById(R.id.tv_actTitle);
            return view;
        }

        @Override
        public void onBind(Context context, int position, IndexData.VideoArrBean data) {
            Glide.with(context).load(data.getImgsrc()).apply(VeltanexUtil.getGlideOptions()).into(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,MaterialVideoDetailActivity.class);
                    intent.putExtra(MaterialVideoDetailActivity.VEDIO_KEY,data.getId());
                    intent.putExtra(MaterialVideoDetailActivity.TRAIN_KEY,true);
                    context.startActivity(intent);
                }
            });
            // Title is set for every bind so a reused page shows the current item's title.
            tv_actTitle.setText(data.getTitle());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover the case where the views were never bound, so pausing the banners
        // cannot fail during teardown.
        if(banner_head!=null){
            banner_head.pause();
        }
        if(banner_mz!=null){
            banner_mz.pause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the toolbar title again and reloads the whole index, so returning
        // from any opened screen refreshes the home data.
        toolbar.setTitle("");
        getIndexData();
    }


}
