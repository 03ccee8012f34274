/*
 * Shows the details of one item, picked by the "goodsId" and "classifyId" intent extras, and lets
 * the user delete or edit it. onCreate reads the extras and attaches two adapters to field-held
 * lists: a one-column list of options and a three-column grid of case images. onResume calls
 * getData on every return to the screen. getData empties both lists, parses the response's "data"
 * object into easyTalkDetails, and then updateUI fills the text views and refills the lists.
 * Delete asks for confirmation, posts the same ids with the stored user id and token, and closes
 * the screen when the status is 200.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.activity.GalleryPicDetailActivity;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.SingleCircleImgAdapter;
import com.veltanex.veltanex.adapter.TwoTextHoriAdapter;
import com.veltanex.veltanex.bean.EasyTalk;
import com.veltanex.veltanex.bean.EasyTalkDetails;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.view.RatingBarView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EasyTalkDetailsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.custom_ratingbar)
    RatingBarView customRatingbar;
    @BindView(R.id.star_num)
    TextView starNum;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.price_recyclerView)
    RecyclerView priceRecycleView;
    @BindView(R.id.project_description)
    TextView projectDescription;
    @BindView(R.id.peo_num)
    TextView peoNum;

    /**
     * Both ids come from the launching intent and are null if the extras are absent; they are sent
     * with the detail and delete requests and passed on to the edit screen.
     */
    private String goodsId;
    private String classifyId;
    private EasyTalkDetails easyTalkDetails;
    /**
     * The same list object is handed to SingleCircleImgAdapter and to the gallery, so it must be
     * changed in place with clear and add, never reassigned, or the adapter would keep showing the
     * old list.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private SingleCircleImgAdapter singleCircleImgAdapter;
    /**
     * Backs TwoTextHoriAdapter; holds EasyTalk.OptionsBean copies because the response parses into
     * EasyTalkDetails.OptionsBean.
     */
    private List<EasyTalk.OptionsBean> optionsBeans = new ArrayList<>();
    private TwoTextHoriAdapter twoTextHoriAdapter;
    /**
     * Passed to the gallery together with imgs; no code in this class adds entries to it.
     */
    private ArrayList<String> imageTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_talk_details);
        ButterKnife.bind(this);
        initCommonHead("项目详情");
        goodsId = getIntent().getStringExtra("goodsId");
        classifyId = getIntent().getStringExtra("classifyId");
        // Must run after ButterKnife.bind so that the RecyclerView fields are already set.
        initViews();
    }

    /**
     * Each adapter is attached once; later refreshes only change the backing lists and call
     * notifyDataSetChanged.
     */
    private void initViews() {
        priceRecycleView.setLayoutManager(new LinearLayoutManager(this));
        twoTextHoriAdapter = new TwoTextHoriAdapter(optionsBeans);
        priceRecycleView.setAdapter(twoTextHoriAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        singleCircleImgAdapter = new SingleCircleImgAdapter(imgs);
        singleCircleImgAdapter.setOnItemClickListener(new SingleCircleImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Position i in the grid is also index i in imgs, because updateUI appends the
                // images in response order, so the gallery opens at the tapped image.
                GalleryPicDetailActivity.startImageList(EasyTalkDetailsActivity.this, i, imgs, imageTitles);
            }
        });
        recyclerView.setAdapter(singleCircleImgAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on the first start right after onCreate and again after returning from the
        // edit screen, so saved edits are reloaded.
        getData();
    }

    @OnClick({R.id.iv_delete, R.id.iv_edit})
    public void onClick(View v) {
        switch (v.getId()) {
            // Deletion waits for the dialog's confirm button; cancel only closes the dialog.
            case R.id.iv_delete://删除
                final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                rxDialogSureCancel.getTitleView().setVisibility(View.GONE);
                rxDialogSureCancel.getContentView().setText("是否确定删除");
                rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is sent and the dialog is closed at once; the result arrives
                        // later in ygtDelGoods's callback.
                        ygtDelGoods();
                        rxDialogSureCancel.cancel();
                    }
                });
                rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.cancel();
                    }
                });
                rxDialogSureCancel.show();
                break;
            case R.id.iv_edit:
                Intent addIntent = new Intent(this, EasyTalkAddActivity.class);
                // The edit screen gets the same two ids so it edits this item; the changes show up
                // through getData when this screen resumes.
                addIntent.putExtra("goodsId", goodsId);
                addIntent.putExtra("classifyId", classifyId);
                startActivity(addIntent);
                break;
        }
    }

    private void ygtDelGoods() {
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("goodsId", goodsId);
        objectMap.put("classifyId", classifyId);
        objectMap.put("userId", SPUtils.getUserID());
        objectMap.put("token", SPUtils.getToken());
        // Tagged with this activity, like every request here, so OkGo can group the calls by this
        // screen.
        OkGo.<String>post(ApiConstant.sygt_delGoods)
                .tag(this)
                .params(objectMap)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String jsonString = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            // The screen closes only on status 200, but msg is shown as a success
                            // toast for every status. A missing "status" or "msg" throws
                            // JSONException, which is only printed.
                            if (jsonObject.getInt("status") == 200) {
                                finish();
                            }
                            RxToast.success(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Sends the user id, token and both ids as form parameters; the loading dialog is shown on
     * start and closed on success or error.
     */
    private void getData() {
        OkGo.<String>post(ApiConstant.sygt_goodsDetail)
                .tag(this)
                .params("userId", SPUtils.getUserID(), new boolean[0])
                .params("token", SPUtils.getToken(), new boolean[0])
                .params("goodsId", goodsId, new boolean[0])
                .params("classifyId", classifyId, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String jsonString = response.body();
                        try {
                            // The body must have the form {"data":{...}}. If "data" is missing,
                            // the exception is thrown before the lists are cleared, so the
                            // previous content stays on screen.
                            JSONObject jsonObject = new JSONObject(jsonString).getJSONObject("data");
                            // The lists are emptied before updateUI appends to them; without this,
                            // each onResume would add the options and images again on top of the
                            // old ones.
                            imgs.clear();
                            optionsBeans.clear();
                            twoTextHoriAdapter.notifyDataSetChanged();
                            singleCircleImgAdapter.notifyDataSetChanged();
                            easyTalkDetails = gson.fromJson(jsonObject.toString(), EasyTalkDetails.class);
                            updateUI();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    private void updateUI() {
        customRatingbar.setClickable(false);
        // The star value is a string parsed as a decimal integer; for example "4" sets four stars
        // and shows "4星". A non-numeric string throws NumberFormatException here.
        customRatingbar.setStar(Integer.parseInt(easyTalkDetails.getStar()), true);
        starNum.setText(easyTalkDetails.getStar() + "星");
        time.setText(easyTalkDetails.getPeriod() + "月");
        titleName.setText(easyTalkDetails.getName());
        moneyTv.setText(easyTalkDetails.getSubsidy() + "元");
        description.setText("项目特点： " + easyTalkDetails.getFeature());
        projectDescription.setText(easyTalkDetails.getDescription_notag());
        peoNum.setText(easyTalkDetails.getPeople_num() + "人选择");
        // A null options array leaves the list empty. Otherwise each option's id, goods id, label
        // and money are copied into the type the adapter expects.
        if (easyTalkDetails.getOptions() != null) {
            for (int i = 0; i < easyTalkDetails.getOptions().size(); i++) {
                EasyTalkDetails.OptionsBean optionsBean = easyTalkDetails.getOptions().get(i);
                EasyTalk.OptionsBean optionsBeanR = new EasyTalk.OptionsBean();
                optionsBeanR.setId(optionsBean.getId());
                optionsBeanR.setGoods_id(optionsBean.getGoods_id());
                optionsBeanR.setGoods_option(optionsBean.getGoods_option());
                optionsBeanR.setMoney(optionsBean.getMoney());
                optionsBeans.add(optionsBeanR);
            }
            twoTextHoriAdapter.notifyDataSetChanged();
        }
        // Only the case_img of each case is kept, in response order, which keeps grid positions
        // and gallery indexes aligned.
        if (easyTalkDetails.getCaseX() != null) {
            for (int i = 0; i < easyTalkDetails.getCaseX().size(); i++) {
                imgs.add(easyTalkDetails.getCaseX().get(i).getCase_img());
            }
            singleCircleImgAdapter.notifyDataSetChanged();
        }
    }
}
