/*
 * Shows a two-column, paged grid of goods with a closable advertisement above it, and lets the
 * user narrow the list by area and by goods type. The filters live in locationId and goodsId. A
 * filter change, a pull-down refresh or the first start calls getDatas(true), which resets page to
 * 0 and replaces the adapter's list. A pull-up calls getDatas(false), which advances page and
 * appends to the list. bannerList runs once in onCreate and either fills the ad image or hides the
 * ad frame.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.UnusedGoodsAdapter;
import com.drabeto.learncenter.bean.BannerListDataBean;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.GoodsDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.view.CustomFootView;
import com.drabeto.learncenter.view.CustomHeaderView;
import com.drabeto.learncenter.view.PopupWindowCity;
import com.drabeto.learncenter.view.PopupWindowEducationType;
import com.drabeto.learncenter.view.PopupWindowGoodsType;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnusedGoodsActivity extends BaseActivity {


    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.conditionView)
    LinearLayout conditionView;
    @Bind(R.id.localText)
    TextView localText;
    @Bind(R.id.localIcon)
    ImageView localIcon;
    @Bind(R.id.salaryText)
    TextView salaryText;
    @Bind(R.id.salaryIcon)
    ImageView salaryIcon;
    @Bind(R.id.timeText)
    TextView timeText;
    @Bind(R.id.timeIcon)
    ImageView timeIcon;
    UnusedGoodsAdapter adapter;


    PopupWindowCity popupWindowCity;
    PopupWindowGoodsType goodsType;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;

    /**
     * Index of the last page requested; getDatas resets it to 0 on refresh, increments it before a
     * load-more request and rolls it back if that request fails.
     */
    int page;
    String goodsId = "";//类型
    @Bind(R.id.ad_simdraweeview)
    SimpleDraweeView adSimdraweeview;
    @Bind(R.id.close_gg)
    ImageView closeGg;
    @Bind(R.id.ad_LL)
    FrameLayout adLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unused_goods,getResources().getColor(R.color.toolbar_color));
        // Binding must come before the setup below, which reads @Bind fields such as recycleView
        // and conditionView.
        ButterKnife.bind(this);
        initToolbar("闲置物品");
        ArrayList<GoodsDataBean> data = new ArrayList<>();
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new UnusedGoodsAdapter(this, data);
        recycleView.setAdapter(adapter);


        //选择地区
        popupWindowCity = new PopupWindowCity(this);
        // Picking a location shows the area name, stores its id as the location filter and reloads
        // from page 0, keeping the current goods type.
        popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
            @Override
            public void selectCallBack(String province, String city, String area, String id) {
                localText.setText(area);
                locationId = id;
                getDatas(true);
            }
        });

        //类型
        goodsType = new PopupWindowGoodsType(this, conditionView);
        // Cancelling only resets the type tab to its default colour and down arrow and leaves
        // goodsId unchanged; selecting shows the chosen label, stores its id and reloads from page
        // 0 with the current location.
        goodsType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
            @Override
            public void cancleCallBack() {
                salaryText.setTextColor(Color.parseColor("#5a6062"));
                salaryIcon.setImageResource(R.mipmap.ic_jiantouxia);
            }

            @Override
            public void selecCallBack(String content, String id) {
                salaryText.setText(content);
                goodsId = id;
                getDatas(true);

            }
        });

        adapter.setCustomLoadMoreView(new CustomFootView(this));


        //刷新
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(this));
        xRefreshView.setPinnedTime(1000);
        // A pull-up triggers onLoadMore, which fetches the next page; a pull-down triggers the
        // no-argument onRefresh, which reloads page 0.
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                getDatas(false);
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getDatas(true);
            }
        });

        getDatas(true);
        bannerList();
    }


    @OnClick({R.id.local, R.id.salary, R.id.time})
    public void onViewClicked(View view) {
        // Each tab first closes the type popup unless it is the one being opened, then restyles
        // the tabs through selectCondition; the time tab only restyles.
        switch (view.getId()) {
            case R.id.local:
                goodsType.dismiss();
                popupWindowCity.ShowPickerView();
                selectCondition(1);
                break;
            case R.id.salary:
                goodsType.showPopupWindow();
                selectCondition(2);
                break;
            case R.id.time:
                goodsType.dismiss();
                selectCondition(3);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all three tabs to the default colour and down arrow, then gives the chosen tab the
     * accent colour and up arrow. An i of 1, or any value other than 2 or 3, leaves every tab in
     * the default style.
     */
    private void selectCondition(int i) {
        localText.setTextColor(Color.parseColor("#5a6062"));
        localIcon.setImageResource(R.mipmap.ic_jiantouxia);

        salaryText.setTextColor(Color.parseColor("#5a6062"));
        salaryIcon.setImageResource(R.mipmap.ic_jiantouxia);

        timeText.setTextColor(Color.parseColor("#5a6062"));
        timeIcon.setImageResource(R.mipmap.ic_jiantouxia);

        if (i == 1) {
        } else if (i == 2) {
            salaryText.setTextColor(Color.parseColor("#ff8200"));
            salaryIcon.setImageResource(R.mipmap.ic_jiantoushang);
        } else if (i == 3) {
            timeText.setTextColor(Color.parseColor("#ff8200"));
            timeIcon.setImageResource(R.mipmap.ic_jiantoushang);
        }
    }


    String locationId = "";

    /**
     * Example: after pages 0 and 1 have loaded, a load-more sends page 2; if that fails, onFail
     * sets page back to 1, so the next pull-up asks for page 2 again.
     */
    private void getDatas(final boolean isRefresh) {
        Map map = new HashMap();
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        // Each value is joined to an empty string so the map holds only strings; a null filter
        // would be sent as the text null.
        map.put("page", page + "");
        map.put("locationId", locationId + "");
        map.put("type", goodsId + "");
        HttpMehtod.getInstance().unUserGoods(map, new IdeaObserver<BaseDataBean<List<GoodsDataBean>>>(this, isRefresh) {
            @Override
            public void onSuccess(BaseDataBean<List<GoodsDataBean>> listBaseDataBean) {

                if (isRefresh && listBaseDataBean.getData() != null) {
                    adapter.notifyDataSetChanged((ArrayList<GoodsDataBean>) listBaseDataBean.getData());
                }
                // A refresh ends the header animation and re-enables load-more, which an earlier
                // short page may have turned off. It then replaces the list, using an empty list
                // when data is null so that results from an earlier filter do not remain.
                if (isRefresh) {
                    xRefreshView.stopRefresh();
                    xRefreshView.setLoadComplete(false);

                    if (listBaseDataBean.getData() == null) {
                        adapter.notifyDataSetChanged(new ArrayList<GoodsDataBean>());
                    } else {
                        adapter.notifyDataSetChanged((ArrayList<GoodsDataBean>) listBaseDataBean.getData());
                    }
                } else {
                    // A null list or a page shorter than Constant.PAGE_NUM counts as the last page
                    // and turns off further loading; only a full page leaves load-more open.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    } else if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                        xRefreshView.setLoadComplete(true);
                    } else {
                        xRefreshView.stopLoadMore();
                    }
                    if (listBaseDataBean.getData() != null) {
                        adapter.addAll(listBaseDataBean.getData());
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                // Only a failed load-more rolls page back; a failed refresh leaves page at 0 and
                // keeps the previous list on screen.
                if (!isRefresh) {
                    page--;
                }
                xRefreshView.stopRefresh();
                xRefreshView.setLoadComplete(false);
            }
        });
    }

    /**
     * Hides the whole ad frame for the rest of this activity's life, and nothing in this class
     * shows it again.
     */
    @OnClick(R.id.close_gg)
    public void onViewClicked() {
        adLL.setVisibility(View.GONE);
    }


    /**
     * 轮播图
     */
    private void bannerList() {
        /**
         * site:广告位置
         */
        Map maps = new HashMap<>();
        maps.put("site", "5");
        HttpMehtod.getInstance().bannerList(maps, new IdeaObserver<BaseDataBean<ArrayList<BannerListDataBean>>>() {

            @Override
            public void onSuccess(final BaseDataBean<ArrayList<BannerListDataBean>> arrayListBaseDataBean) {
                if (arrayListBaseDataBean.getData() != null && arrayListBaseDataBean.getData().size() > 0) {
                    // Only the first banner returned is used, for both the image and the click
                    // target.
                    adSimdraweeview.setImageURI(arrayListBaseDataBean.getData().get(0).getImgsrc());
                    adSimdraweeview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click opens the link in H5Activity only when the link is
                            // non-empty; otherwise the image stays clickable but does nothing.
                            if (!TextUtils.isEmpty(arrayListBaseDataBean.getData().get(0).getLink())) {
                                Intent intent = new Intent(UnusedGoodsActivity.this, H5Activity.class);
                                intent.putExtra(H5Activity.URL_KEY, arrayListBaseDataBean.getData().get(0).getLink());
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    // With no banners, the image, the close button and the frame are all hidden,
                    // so no empty space is left above the list.
                    adSimdraweeview.setVisibility(View.GONE);
                    closeGg.setVisibility(View.GONE);
                    adLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errorCode) {
                adLL.setVisibility(View.GONE);
            }
        });
    }
}
