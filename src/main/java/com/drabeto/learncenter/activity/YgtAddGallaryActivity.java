/*
 * Lets the user pick or shoot images, shows them in a three-column grid, and uploads them as
 * base64 data URIs under the classifyId taken from the launching intent. A tap reported by the
 * adapter's callback opens a bottom popup, and its choose and camera actions go to TakePhoto.
 * takeSuccess appends each returned path to picData and rebuilds the grid from picData plus a
 * fixed resource entry. The submit text runs submit, which sets the isSubmit guard and shows a
 * progress dialog. disDia clears both after success or failure, and success also closes the
 * screen.
 */
package com.drabeto.learncenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.adapter.ReleaseWDPIcAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.PermissionUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.view.CustomProgressDialog;
import com.drabeto.learncenter.view.PopupWindowCutPic;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YgtAddGallaryActivity extends TakePhotoActivity {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.right_tv)
    TextView rightTv;
    ReleaseWDPIcAdapter releaseWDPIcAdapter;
    PopupWindowCutPic popupWindowCutPic;
    TakePhoto takePhoto;
    /**
     * Holds every local image path picked so far and is never cleared, so each pick adds to the
     * earlier ones.
     */
    ArrayList<String> picData = new ArrayList<>();
    private static final int ACCESS_LOCATION_RESULT_CODE = 100111;
    /**
     * Only request code 5 is acted on: a grant starts MapLocationActivity for a result under
     * ACCESS_LOCATION_RESULT_CODE, and any other code does nothing here.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 5:
                    Intent intent = new Intent(YgtAddGallaryActivity.this, MapLocationActivity.class);
                    startActivityForResult(intent, ACCESS_LOCATION_RESULT_CODE);
                    break;
            }
        }
    };
    @Bind(R.id.title)
    TextView title;
    String classifyId;
    Dialog dialog;
    /**
     * True while an upload is in flight; submit sets it and disDia resets it.
     */
    boolean isSubmit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ygt_add_gallary);
        ButterKnife.bind(this);
        title.setText("图集");
        rightTv.setText("提交");
        rightTv.setVisibility(View.VISIBLE);
        // Null if the launching intent lacks the extra, and then sent as is in the request map.
        classifyId = getIntent().getStringExtra("classifyId");
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        //takephoto初始化
        takePhoto = getTakePhoto();
        // Compression is set up before any pick or capture can start, so every image handed back
        // to takeSuccess goes through it.
        takePhoto.onEnableCompress(Utils.takePhotoCompress(), true);
        initRecycleView();
    }


    private void initRecycleView() {
        ArrayList<String> itemData = new ArrayList<>();
        // The grid starts with just this resource entry, which takeSuccess also appends after the
        // picked paths so that it always sits last.
        itemData.add("res://com.jaltalia.lya/2131558522");
        releaseWDPIcAdapter = new ReleaseWDPIcAdapter(this, itemData);
        releaseWDPIcAdapter.setCallBack(new ReleaseWDPIcAdapter.CallBack() {
            @Override
            public void OnClick() {
                // The popup is built on the first tap, anchored to the recycler, and reused on
                // later taps.
                if (popupWindowCutPic == null) {
                    popupWindowCutPic = new PopupWindowCutPic(recycleView);
                    popupWindowCutPic.setOnClickListener(new PopupWindowCutPic.CutPicCallBack() {
                        @Override
                        public void choose() {
                            // Asks for up to 6 images in this pick; earlier picks stay in picData,
                            // so the total is not capped here.
                            takePhoto.onPickMultiple(6);
                        }

                        @Override
                        public void see() {

                        }

                        @Override
                        public void camera() {
                            // A camera shot is cropped with the default options from
                            // getCropOptions before it reaches takeSuccess.
                            takePhoto.onPickFromCaptureWithCrop(Utils.getCutPicPath(), getCropOptions());
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                popupWindowCutPic.showAtBottom();
            }
        });
        // Three columns laid out vertically.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(releaseWDPIcAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils sorts out the result and calls mPermissionGrant for a granted request.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    //配置裁切参数
    private CropOptions getCropOptions() {
        // No builder settings are applied, so the crop uses the builder's defaults.
        CropOptions.Builder builder = new CropOptions.Builder();
        return builder.create();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A null image list leaves picData unchanged, but the grid is still rebuilt below.
        if (result.getImages() != null) {
            ArrayList<TImage> images = result.getImages();
            for (int i = 0; i < images.size(); i++) {
                picData.add(images.get(i).getPath());
            }
        }
        // Example: picks of 2 and then 3 images leave 5 paths in picData, so the adapter gets 6
        // entries with the resource entry last.
        ArrayList<String> itemDatas = new ArrayList<>();
        itemDatas.addAll(picData);
        itemDatas.add("res://com.jaltalia.lya/2131558522");
        releaseWDPIcAdapter.notifyDataSetChanged(itemDatas);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    //提交图集
    private void submit() {
        // Ignores taps while a request is in flight.
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        // One dialog is created lazily and reused for later submits.
        if (dialog == null) {
            dialog = CustomProgressDialog.creatRequestDialog(this);
        }
        dialog.show();
        Map maps = new HashMap();
        maps.put("classifyId", classifyId);
        List<String> datas = new ArrayList<>();
        // Each path is read and encoded in list order behind a fixed JPEG data-URI prefix; an
        // empty picData still sends a request with an empty array.
        for (int i = 0; i < picData.size(); i++) {
            datas.add("data:image/jpeg;base64," + Utils.imageToBase64(picData.get(i)));
        }
        String[] array = datas.toArray(new String[0]);
        HttpMehtod.getInstance().addGallay(maps, array, new IdeaObserver<BaseDataBean>(this, true) {
            @Override
            public void onSuccess(BaseDataBean stringBaseDataBean) {
                ToastUtil.show("发布成功");
                // The flag and dialog are reset before finish closes the screen.
                disDia();
                finish();
            }

            @Override
            public void onFail(int errorCode) {
                // On failure only the flag and dialog are reset; picData is kept, so pressing
                // submit again resends the same images.
                disDia();
            }
        });
    }

    private void disDia() {
        isSubmit = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
