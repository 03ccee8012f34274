/*
 * Lets the user fill in and submit a project made of text fields, a star rating, a grid of gallery
 * images and an editable list of option/price rows. onCreate binds the views and reads an optional
 * existing record and a classify id from the launching intent. It then sets up both lists and,
 * when a record was passed, fills the form from it. Picked images arrive through takeSuccess into
 * picData, and text watchers write typed row values straight into the row objects. submit gathers
 * everything into one upload call, guarded by the isSubmit flag until the request succeeds or
 * fails.
 */
package com.drabeto.learncenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.adapter.ReleaseWDPIcAdapter;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.YgtDetailDesDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.PermissionUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.view.CustomProgressDialog;
import com.drabeto.learncenter.view.RatingBarView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YGTAddActivity extends TakePhotoActivity {
    @Bind(R.id.goodsRecycleView)
    RecyclerView goodsRecycleView;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.custom_ratingbar)
    RatingBarView customRatingbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.feature)
    EditText feature;
    @Bind(R.id.confrim_time)
    EditText confrimTime;
    @Bind(R.id.extra_num)
    EditText extraNum;
    @Bind(R.id.rating_num)
    TextView ratingNum;
    @Bind(R.id.description)
    EditText description;
    @Bind(R.id.pro_name)
    EditText proName;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.select_num)
    EditText selectNum;

    /**
     * Rating sent as "star". It stays "0" unless the rating bar reports a score or an existing
     * record supplies one.
     */
    String startNum = "0";
    /**
     * Local paths of picked images, in pick order. submit encodes each one, and takeSuccess places
     * them ahead of the fixed trailing entry in the image grid.
     */
    ArrayList<String> picData = new ArrayList<>();
    ReleaseWDPIcAdapter releaseWDPIcAdapter;
    CommonRecycleViewAdapter goodsAdapter;
    /**
     * Backing list of the option rows. The adapter is built on this same list, so adds and removes
     * here appear on screen after the matching notify call.
     */
    ArrayList<YgtDetailDesDataBean.OptionsBean> goodDatas;
    /**
     * Record passed in for editing. It is null when adding a new item, which makes initData do
     * nothing and leaves goodsId out of the request.
     */
    YgtDetailDesDataBean ygtDetailDesDataBean;
    private static final int ACCESS_LOCATION_RESULT_CODE = 100111;
    TakePhoto takePhoto;
    Dialog dialog;
    String classifyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ygtadd);
        ButterKnife.bind(this);
        ygtDetailDesDataBean = getIntent().getParcelableExtra("ygtDetailDesDataBean");
        classifyId = getIntent().getStringExtra("classifyId");
        takePhoto = getTakePhoto();
        takePhoto.onEnableCompress(Utils.takePhotoCompress(), true);//设置压缩
        title.setText("添加项目");
        rightTv.setText("提交");
        rightTv.setVisibility(View.VISIBLE);
        initRecycleView();
        initPicRecycle();
        // Each rating change stores the score as text for submit and shows it with a suffix. For
        // example, a score of 4 sets startNum to "4".
        customRatingbar.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object bindObject, int RatingScore) {
                startNum = RatingScore + "";
                ratingNum.setText(RatingScore + "星");
            }
        });
        // Runs last because it uses goodsAdapter and customRatingbar, and both must already be set
        // up.
        initData();
    }

    private void initPicRecycle() {
        goodDatas = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsRecycleView.setLayoutManager(linearLayoutManager);
        goodsAdapter = new CommonRecycleViewAdapter<YgtDetailDesDataBean.OptionsBean>(this, R.layout.activity_ygt_goods_item, goodDatas) {
            @Override
            public void bindView(CustomViewHold customViewHold, YgtDetailDesDataBean.OptionsBean item, int position) {
                EditText goodsEt = (EditText) customViewHold.getView(R.id.goodsEt);
                // Holders are recycled, so the watcher left by the row previously bound here is
                // removed before setText. Otherwise setText would fire it and write this row's
                // text into the other row's item.
                if (goodsEt.getTag() instanceof TextWatcher) {
                    goodsEt.removeTextChangedListener((TextWatcher) goodsEt.getTag());
                }
                goodsEt.setText(item.getGoods_option());
                TextWatcher goodsWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setGoods_option(s.toString());
                    }
                };
                // The watcher is attached only after setText, so filling the field does not write
                // back into the item. Storing it in the tag lets the next bind find and remove it.
                goodsEt.addTextChangedListener(goodsWatcher);
                goodsEt.setTag(goodsWatcher);

                EditText priceEt = (EditText) customViewHold.getView(R.id.priceEt);
                if (priceEt.getTag() instanceof TextWatcher) {
                    priceEt.removeTextChangedListener((TextWatcher) priceEt.getTag());
                }
                priceEt.setText(item.getMoney());
                TextWatcher priceWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setMoney(s.toString());
                    }
                };
                priceEt.addTextChangedListener(priceWatcher);
                priceEt.setTag(priceWatcher);

                ImageView delete = (ImageView) customViewHold.getView(R.id.delete);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, because earlier deletions shift
                        // rows. For example, with rows 0 to 2, deleting row 0 moves the old row 2
                        // to position 1.
                        goodDatas.remove(customViewHold.getLayoutPosition());
                        goodsAdapter.notifyItemRemoved(customViewHold.getLayoutPosition());
                    }
                });
            }
        };
        goodsRecycleView.setAdapter(goodsAdapter);
    }

    /**
     * Builds the three-column image grid, which starts with only the fixed resource entry. Its
     * callback opens the gallery picker, and the picker's result arrives in takeSuccess.
     */
    private void initRecycleView() {
        ArrayList<String> itemData = new ArrayList<>();
        itemData.add("res://com.jaltalia.lya/2131558522");
        releaseWDPIcAdapter = new ReleaseWDPIcAdapter(this, itemData);
        releaseWDPIcAdapter.setCallBack(new ReleaseWDPIcAdapter.CallBack() {
            @Override
            public void OnClick() {
                Uri.fromFile(Utils.getLiZiPicFile());
                takePhoto.onPickFromGallery();
            }
        });

        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(releaseWDPIcAdapter);
    }

    /**
     * Only request code 5 has an action: once it is granted, the map screen opens for a result
     * under ACCESS_LOCATION_RESULT_CODE. Other codes fall through and do nothing.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 5:
                    startActivityForResult(new Intent(YGTAddActivity.this, MapLocationActivity.class), ACCESS_LOCATION_RESULT_CODE);
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the grant outcome to PermissionUtils, which reports granted codes to
        // mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    /**
     * 裁剪配置
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        return builder.create();
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A path is added only when the result has an image with a non-empty path. The list below
        // is rebuilt in every case.
        if (result.getImage() != null && !TextUtils.isEmpty(result.getImage().getPath())) {
            picData.add(result.getImage().getPath());
        }
        // The shown list is rebuilt so the fixed entry always stays last. For example, with two
        // stored paths the adapter gets three items, the paths first.
        ArrayList<String> itemDatas = new ArrayList<>();
        itemDatas.addAll(picData);
        itemDatas.add("res://com.jaltalia.lya/2131558522");
        releaseWDPIcAdapter.notifyDataSetChanged(itemDatas);
    }

    @OnClick({R.id.add, R.id.right_tv, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Appends an empty row at the end and notifies that index. For example, with two rows
            // the new one is inserted at index 2.
            case R.id.add:
                YgtDetailDesDataBean.OptionsBean optionsBean = new YgtDetailDesDataBean.OptionsBean();
                optionsBean.setGoods_option("");
                optionsBean.setMoney("");
                goodDatas.add(optionsBean);
                goodsAdapter.notifyItemInserted(goodDatas.size() - 1);
                break;
            case R.id.right_tv:
                submit();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * True while a submit request is in flight, and submit does nothing while it is set. disDia
     * clears it on both success and failure, so a failed request can be sent again.
     */
    boolean isSubmit = false;

    private void disDia() {
        isSubmit = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void submit() {
        if (!isSubmit) {
            isSubmit = true;
            // The progress dialog is created on the first submit and reused after that.
            if (dialog == null) {
                dialog = CustomProgressDialog.creatRequestDialog(this);
            }

            dialog.show();
            Map maps = new HashMap<>();
            List<String> datas = new ArrayList<>();
            // Each picked image is sent as a base64 JPEG data URI, in the same order as picData.
            for (int i = 0; i < picData.size(); i++) {
                datas.add("data:image/jpeg;base64," + Utils.imageToBase64(picData.get(i)));
            }


            ArrayList<String> price = new ArrayList<>();
            ArrayList<String> priceOption = new ArrayList<>();

            // price and priceOption are parallel lists, so index i of each comes from row i of
            // goodDatas.
            for (int i = 0; i < goodDatas.size(); i++) {
                price.add(goodDatas.get(i).getMoney());
                priceOption.add(goodDatas.get(i).getGoods_option());
            }

            maps.put("classifyId", classifyId);
            maps.put("feature", feature.getText().toString());
            maps.put("period", confrimTime.getText().toString());
            maps.put("subsidy", extraNum.getText().toString());
            maps.put("star", startNum);
            maps.put("description", description.getText().toString());
            maps.put("goodsName", proName.getText().toString());
            maps.put("peopleNum", selectNum.getText().toString());
            // goodsId is sent only when an existing record was passed in.
            if (ygtDetailDesDataBean != null) {
                maps.put("goodsId", ygtDetailDesDataBean.getId());
            }
            HttpMehtod.getInstance().releaseYgt(maps, price, priceOption, datas, new IdeaObserver<BaseDataBean>() {
                @Override
                public void onSuccess(BaseDataBean stringBaseDataBean) {
                    // On success the busy state is cleared, a toast is shown and the screen
                    // closes.
                    disDia();
                    ToastUtil.show("发布成功");
                    finish();
                }

                @Override
                public void onFail(int errorCode) {
                    // Failure only clears the busy state and hides the dialog, leaving the form
                    // filled for another try.
                    disDia();

                }
            });
        }
    }

    private void initData() {
        if (ygtDetailDesDataBean != null) {
            feature.setText(ygtDetailDesDataBean.getFeature());
            confrimTime.setText(ygtDetailDesDataBean.getPeriod());
            extraNum.setText(ygtDetailDesDataBean.getSubsidy());
            proName.setText(ygtDetailDesDataBean.getName());
            startNum = ygtDetailDesDataBean.getStar();
            customRatingbar.setClickable(true);
            // The record's star must be a decimal integer string, since Integer.parseInt throws
            // NumberFormatException otherwise.
            customRatingbar.setStar(Integer.parseInt(startNum), true);
            description.setText(ygtDetailDesDataBean.getDescription_notag());
            // The record's rows go through the adapter's notifyDataSetChanged overload, which
            // takes the new list.
            goodsAdapter.notifyDataSetChanged((ArrayList<YgtDetailDesDataBean.OptionsBean>) ygtDetailDesDataBean.getOptions());
            selectNum.setText(ygtDetailDesDataBean.getPeople_num());
        }
    }
}
