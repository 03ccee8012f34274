/*
 * Shows one project's details, fetched by the goodsId and classifyId passed in the intent, and
 * lets the user delete or edit it. onCreate binds the views and starts the request, and the
 * success callback fills the text views. It also builds an option price list and a three-column
 * grid of case images. Tapping an image opens GalleryPicDetailActivity at that image. The loaded
 * bean is kept so that edit can hand it to YGTAddActivity. Edit therefore does nothing until the
 * request has succeeded.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.YgtDetailDesDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.view.RatingBarView;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;

public class YgtDetailDecActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.custom_ratingbar)
    RatingBarView customRatingbar;
    @Bind(R.id.star_num)
    TextView starNum;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.description)
    TextView description;
    @Bind(R.id.price_recycleView)
    RecyclerView priceRecycleView;
    @Bind(R.id.project_description)
    TextView projectDescription;
    @Bind(R.id.peo_num)
    TextView peoNum;

    /**
     * The empty defaults are replaced in onCreate by the intent extras, which are null when the
     * caller did not supply them.
     */
    String goodsId = "";
    String classifyId = "";
    /**
     * Case image URLs, built in the same order as the grid adapter's list, so a grid position is
     * also an index into this list.
     */
    ArrayList<String> detailPicData;
    /**
     * Stays null until getData succeeds; the edit branch of onViewClicked checks it before use.
     */
    YgtDetailDesDataBean ygtDetailDesDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ygt_detail_dec, getResources().getColor(R.color.toolbar_color));

        // Must come after setContentView so the views exist to be bound, and before getData
        // because the callback writes to those bound fields.
        ButterKnife.bind(this);
        initToolbar("项目详情");
        goodsId = getIntent().getStringExtra("goodsId");
        classifyId = getIntent().getStringExtra("classifyId");
        getData();
    }

    private void getData() {
        HashMap maps = new HashMap();
        maps.put("goodsId", goodsId);
        maps.put("classifyId", classifyId);
        HttpMehtod.getInstance().ygtGoodsDetail(maps, new IdeaObserver<BaseDataBean<YgtDetailDesDataBean>>() {
            @Override
            public void onSuccess(BaseDataBean<YgtDetailDesDataBean> listBaseDataBean) {
                ygtDetailDesDataBean = listBaseDataBean.getData();
                customRatingbar.setClickable(false);
                // The star value must print as a number: it goes through String.valueOf and
                // parseFloat, and Math.round then gives the whole-star count, e.g. 3.6 becomes
                // "3.6", then 3.6f, then 4 stars.
                customRatingbar.setStar(Math.round(Float.parseFloat(String.valueOf(listBaseDataBean.getData().getStar()))), true);
                // The label shows the raw value, so a star value of 3.6 reads "3.6星" while the bar
                // above shows 4 stars.
                starNum.setText(listBaseDataBean.getData().getStar() + "星");
                time.setText(listBaseDataBean.getData().getPeriod() + "月");
                titleName.setText(listBaseDataBean.getData().getName());
                moneyTv.setText(listBaseDataBean.getData().getSubsidy() + "元");
                description.setText("项目特点： " + listBaseDataBean.getData().getFeature());
                projectDescription.setText(listBaseDataBean.getData().getDescription_notag());
                peoNum.setText(listBaseDataBean.getData().getPeople_num() + "人选择");
                // When options is null the price list gets neither a layout manager nor an adapter
                // and stays empty.
                if (listBaseDataBean.getData().getOptions() != null) {
                    //设置布局管理器
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(YgtDetailDecActivity.this);
                    linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                    priceRecycleView.setLayoutManager(linearLayoutManager);
                    // The raw (ArrayList) cast requires the options list to be an ArrayList at
                    // runtime.
                    priceRecycleView.setAdapter(new CommonRecycleViewAdapter<YgtDetailDesDataBean.OptionsBean>(YgtDetailDecActivity.this, R.layout.activity_ygt_des_item_text, (ArrayList) listBaseDataBean.getData().getOptions()) {
                        @Override
                        public void bindView(CustomViewHold customViewHold, YgtDetailDesDataBean.OptionsBean item, int position) {
                            TextView title = (TextView) customViewHold.getView(R.id.title);
                            // Each row shows the option name followed by a colon, and the money
                            // prefixed with ¥.
                            title.setText(item.getGoods_option() + ":");
                            TextView num = (TextView) customViewHold.getView(R.id.num);
                            num.setText("¥" + item.getMoney());
                        }
                    });
                }

                if (listBaseDataBean.getData().getCaseX() != null) {
                    GridLayoutManager linearLayoutManager1 = new GridLayoutManager(YgtDetailDecActivity.this, 3);
                    linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
                    recycleView.setLayoutManager(linearLayoutManager1);
                    detailPicData = new ArrayList<>();
                    // Copies each case's image URL in list order, so a tap at position i opens the
                    // i-th URL in the gallery.
                    for (int i = 0; i < listBaseDataBean.getData().getCaseX().size(); i++) {
                        detailPicData.add(listBaseDataBean.getData().getCaseX().get(i).getCase_img());
                    }
                    recycleView.setAdapter(new CommonRecycleViewAdapter<YgtDetailDesDataBean.CaseBean>(YgtDetailDecActivity.this, R.layout.wd__pic_item, (ArrayList) listBaseDataBean.getData().getCaseX()) {
                        @Override
                        public void bindView(CustomViewHold customViewHold, YgtDetailDesDataBean.CaseBean item, final int position) {
                            SimpleDraweeView pic = (SimpleDraweeView) customViewHold.getView(R.id.pic);
                            pic.setImageURI(item.getCase_img());
                            pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(YgtDetailDecActivity.this, GalleryPicDetailActivity.class);
                                    intent.putExtra(GalleryPicDetailActivity.PIC_KEY, detailPicData);
                                    // position is final so the listener captures the row's own
                                    // index; the gallery gets the whole URL list plus this start
                                    // index.
                                    intent.putExtra(GalleryPicDetailActivity.PIC_POSITION_KEY, position);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                }
            }

            // Failures are ignored, so the views keep their layout content and edit stays inert
            // because the bean is still null.
            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    //删除项目
    private void ygtDelGoods() {
        // Sends the same two keys as getData and asks for no confirmation; on success it shows a
        // toast and closes the screen.
        HashMap maps = new HashMap();
        maps.put("goodsId", goodsId);
        maps.put("classifyId", classifyId);
        HttpMehtod.getInstance().ygtDelGoods(maps, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                ToastUtil.show("项目删除成功");
                finish();
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    @OnClick({R.id.delete, R.id.edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                ygtDelGoods();
                break;
            case R.id.edit:
                // Before the detail has loaded there is no bean to pass, so edit does nothing.
                if (ygtDetailDesDataBean == null) {
                    break;
                }
                Intent intent = new Intent(YgtDetailDecActivity.this, YGTAddActivity.class);
                // putExtra with the bean compiles only if YgtDetailDesDataBean is Serializable or
                // Parcelable; the editor gets the loaded copy, not a fresh fetch.
                intent.putExtra("ygtDetailDesDataBean", ygtDetailDesDataBean);
                intent.putExtra("classifyId", classifyId);
                startActivity(intent);
                // Finishing here means that going back from the editor skips this detail screen,
                // which would otherwise show pre-edit data.
                finish();
                break;
        }
    }
}
