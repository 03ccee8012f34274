/*
 * Shows one recruitment posting. onCreate sets up the toolbar share button, reads recruitId from
 * the launching Intent, and puts a header view inflated from a separate layout on top of the list.
 * It caches the header's text views and then requests the detail. The detail callback fills the
 * header and stores the share fields, which the share popup reads later. It also shows tempLl when
 * the poster is the current user and builds a three-column image grid. The message and apply
 * buttons then use userId and recruitId, and userId stays null until a detail response with data
 * has arrived.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.InviteAdapter;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.InviteDataBean;
import com.drabeto.learncenter.bean.InviteDetailDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.WXShareUtil;
import com.drabeto.learncenter.view.PopupWindowResumeEdit;
import com.drabeto.learncenter.view.PopupWindowShare;
import com.jaltalia.lya.R;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteDetailActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Its list starts empty, so the screen shows only the header unless getDatas supplies rows.
     */
    InviteAdapter inviteAdapter;
    View topView;
    TextView work_name;
    TextView view_num;
    TextView price;
    TextView work_experience;
    TextView location;
    TextView education_experience;
    TextView company_name;
    TextView location_detail;
    RecyclerView picRecycleView;
    /**
     * Holds the same image list given to the grid adapter, so a tapped image can hand the whole
     * list to the gallery.
     */
    ArrayList<String> detailPicData;
    PopupWindowResumeEdit popupWindowResumeEdit;
    TextView salary_tv;
    TextView description_tv;
    /**
     * Read once from the Intent extra "recruitId" in onCreate and sent with both the detail
     * request and the apply request.
     */
    String recruitId;
    /**
     * The poster's id from the detail response, used both as the private chat target and to decide
     * whether tempLl is shown.
     */
    String userId;
    @Bind(R.id.temp_ll)
    LinearLayout tempLl;
    /**
     * The four share fields stay empty strings until the detail response replaces them.
     */
    String shareUrlPic = "";
    String shareLinkUrl = "";
    String shareTitle = "";
    String shareContent = "";
    @Bind(R.id.rootView)
    LinearLayout rootView;
    PopupWindowShare popupWindowShare;
    @Bind(com.jph.takephoto.R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_detail, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("招聘详情");
        setRightImg(R.mipmap.ic_fenxiang, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share popup is built on the first tap and reused after that. Its callbacks
                // read the share fields only when clicked, so they send whatever the detail
                // response last stored.
                if (null == popupWindowShare) {
                    popupWindowShare = new PopupWindowShare(InviteDetailActivity.this, rootView);
                    popupWindowShare.setOnClickCallBack(new PopupWindowShare.OnClickCallBack() {
                        @Override
                        public void wxFriendCallBack() {
                            // The two callbacks differ only in the final boolean passed to
                            // shareWebPage: true here, false in wxCallBack.
                            WXShareUtil.getInstance(InviteDetailActivity.this).shareWebPage(shareUrlPic, shareTitle, shareContent, shareLinkUrl, true);
                        }

                        @Override
                        public void wxCallBack() {
                            WXShareUtil.getInstance(InviteDetailActivity.this).shareWebPage(shareUrlPic, shareTitle, shareContent, shareLinkUrl, false);
                        }
                    });
                }
                popupWindowShare.showAtLocation();
            }
        });
        recruitId = getIntent().getStringExtra("recruitId");
        // The header is inflated with no parent and handed to the adapter below. The findViewById
        // calls on topView then reach views inside the header, which are not part of the activity
        // layout.
        topView = LayoutInflater.from(InviteDetailActivity.this).inflate(R.layout.activity_invite_detail_top, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        inviteAdapter = new InviteAdapter(this, new ArrayList<InviteDataBean>());
        recycleView.setAdapter(inviteAdapter);
        inviteAdapter.setHeaderView(topView, recycleView);
        picRecycleView = topView.findViewById(R.id.pic_recycleView);
        work_name = topView.findViewById(R.id.work_name);
        view_num = topView.findViewById(R.id.view_num);
        price = topView.findViewById(R.id.price);
        work_experience = topView.findViewById(R.id.work_experience);
        location = topView.findViewById(R.id.location);
        education_experience = topView.findViewById(R.id.education_experience);
        company_name = topView.findViewById(R.id.company_name);
        work_name = topView.findViewById(R.id.work_name);
        location_detail = topView.findViewById(R.id.location_detail);
        salary_tv = topView.findViewById(R.id.salary_tv);
        description_tv = topView.findViewById(R.id.description_tv);
        // This must come after the header views are looked up, because the success callback writes
        // into them.
        getDetailDatas();
    }

    /**
     * Requests the invite list with no parameters. When the response carries data, it replaces the
     * adapter's rows with it. A failure changes nothing.
     */
    private void getDatas() {
        Map<String, String> params = new HashMap<>();
        HttpMehtod.getInstance().inviteList(params, new IdeaObserver<BaseDataBean<List<InviteDataBean>>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<List<InviteDataBean>> listBaseDataBean) {
                if (null != listBaseDataBean.getData()) {
                    inviteAdapter.notifyDataSetChanged((ArrayList<InviteDataBean>) listBaseDataBean.getData());
                }
            }

            @Override
            public void onFail(int code) {

            }
        });
    }

    /**
     * Fetches one posting by recruitId. If the response has no data, the header keeps its layout
     * text, and onFail does nothing.
     */
    private void getDetailDatas() {
        Map<String, String> params = new HashMap<>();
        params.put("recruitId", recruitId);
        HttpMehtod.getInstance().inviteDetail(params, new IdeaObserver<BaseDataBean<InviteDetailDataBean>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<InviteDetailDataBean> listBaseDataBean) {
                if (null != listBaseDataBean.getData()) {
                    userId = listBaseDataBean.getData().getUser_id();
                    work_name.setText(listBaseDataBean.getData().getPosition());
                    // The view count is always blanked, whatever the response holds.
                    view_num.setText("");
                    price.setText(listBaseDataBean.getData().getSalary_name());
                    work_experience.setText(listBaseDataBean.getData().getWorkyear_name());
                    location.setText(listBaseDataBean.getData().getLocation_name());
                    education_experience.setText(listBaseDataBean.getData().getEducation_name());
                    company_name.setText(listBaseDataBean.getData().getCompany_name());
                    location_detail.setText(listBaseDataBean.getData().getPlace());

                    // 分享数据
                    shareUrlPic = listBaseDataBean.getData().getShare_img();
                    shareContent = listBaseDataBean.getData().getShare_content();
                    shareLinkUrl = listBaseDataBean.getData().getShare_link();
                    shareTitle = listBaseDataBean.getData().getShare_title();

                    // Joins the welfare entries, each followed by three spaces, for example
                    // ["A","B"] becomes "A   B   ". With a null or empty list, salary_tv keeps its
                    // previous text.
                    if (null != listBaseDataBean.getData().getWelfare_arr() && listBaseDataBean.getData().getWelfare_arr().size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < listBaseDataBean.getData().getWelfare_arr().size(); i++) {
                            stringBuilder.append(listBaseDataBean.getData().getWelfare_arr().get(i) + "   ");
                        }
                        salary_tv.setText(stringBuilder.toString());
                    }
                    description_tv.setText(listBaseDataBean.getData().getContent());
                    // tempLl is only ever made visible here and never hidden again. For other
                    // posters it keeps whatever visibility the layout gives it.
                    if (userId.equals(MyApplication.userId)) {
                        tempLl.setVisibility(View.VISIBLE);
                    }

                    if (null != listBaseDataBean.getData().getImglist() && listBaseDataBean.getData().getImglist().size() > 0) {
                        // Three columns laid out vertically, so seven images fill rows of 3, 3 and
                        // 1. No images means no layout manager or adapter is set.
                        GridLayoutManager linearLayoutManager = new GridLayoutManager(InviteDetailActivity.this, 3);
                        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
                        picRecycleView.setLayoutManager(linearLayoutManager);
                        detailPicData = (ArrayList<String>) listBaseDataBean.getData().getImglist();
                        picRecycleView.setAdapter(new CommonRecycleViewAdapter<String>(InviteDetailActivity.this, R.layout.wd__pic_item, (ArrayList<String>) listBaseDataBean.getData().getImglist()) {
                            @Override
                            public void bindView(CustomViewHold holder, final String obj, final int position) {
                                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.pic);
                                simpleDraweeView.setImageURI(obj);
                                simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(InviteDetailActivity.this, GalleryPicDetailActivity.class);
                                        // Passes the full image list plus the tapped index, so the
                                        // gallery opens at the image that was touched.
                                        intent.putExtra(GalleryPicDetailActivity.PIC_KEY, detailPicData);
                                        intent.putExtra(GalleryPicDetailActivity.PIC_POSITION_KEY, position);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    }

                }
            }

            @Override
            public void onFail(int code) {

            }
        });
    }

    /**
     * Submits an application for recruitId. Success shows a toast. A failure with code 1000 opens
     * the resume-edit popup, built once and anchored to the toolbar, and any other failure code is
     * ignored here.
     */
    private void applyInvite() {
        Map<String, String> params = new HashMap<>();
        params.put("recruitId", recruitId);
        HttpMehtod.getInstance().applyInvite(params, new IdeaObserver<BaseDataBean<InviteDetailDataBean>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                ToastUtil.show("投递成功");
            }

            @Override
            public void onFail(int code) {
                if (code == 1000) {
                    if (null == popupWindowResumeEdit) {
                        popupWindowResumeEdit = new PopupWindowResumeEdit(InviteDetailActivity.this, toolbar);
                    }
                    popupWindowResumeEdit.showAtBottom();
                }
            }
        });
    }

    /**
     * Shared click handler for both buttons, wired through the ViewBinder's debounced listeners
     * and dispatched by view id.
     */
    @OnClick({R.id.msg_tv, R.id.apply_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_tv:
                // 开始单聊
                RongIM.getInstance().startPrivateChat(InviteDetailActivity.this, userId, "");
                break;
            case R.id.apply_tv:
                applyInvite();
                break;
        }
    }
}
