/*
 * Feedback form that sends a text, a contact and the chosen photos. Photos come from the TakePhoto
 * picker, either several from the gallery or one cropped camera shot, chosen through a bottom
 * popup opened by the adapter's add item. takeSuccess appends their paths to picData and rebuilds
 * the horizontal list. Submit encodes every stored path as a base64 JPEG data URI and posts it
 * with the text fields, while isSubmit and the progress dialog block a second submit until the
 * request ends.
 */
package com.drabeto.learncenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.adapter.AdvicePIcAdapter;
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

public class AdviceActivity extends TakePhotoActivity {

    @Bind(io.rong.imkit.R.id.title)
    TextView title;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;

    String classifyId;
    /**
     * Holds only real picture paths, in pick order; the trailing add entry lives only in the
     * adapter's list.
     */
    ArrayList<String> picData = new ArrayList<>();
    TakePhoto takePhoto;
    PopupWindowCutPic popupWindowCutPic;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.mobile)
    EditText mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        title.setText("图集库");

        // Kept in a field so the popup callbacks use the same TakePhoto instance; the compression
        // set here applies to every later pick before takeSuccess sees the paths.
        takePhoto = getTakePhoto();

        takePhoto.onEnableCompress(Utils.takePhotoCompress(), true);

        initRecycleView();
    }

    AdvicePIcAdapter releaseWDPIcAdapter;

    private void initRecycleView() {
        ArrayList<String> itemData = new ArrayList<>();
        // trailing "add picture" item
        itemData.add("res://com.jaltalia.lya/2131558522");
        // Starts with only the trailing entry, so an empty form shows just that item.
        releaseWDPIcAdapter = new AdvicePIcAdapter(AdviceActivity.this, itemData);
        releaseWDPIcAdapter.setCallBack(new AdvicePIcAdapter.CallBack() {
            @Override
            public void OnClick() {
                // The popup is built on the first tap and reused afterwards, keeping the same
                // callback.
                if (popupWindowCutPic == null) {
                    popupWindowCutPic = new PopupWindowCutPic(recycleView);
                    popupWindowCutPic
                            .setOnClickListener(new PopupWindowCutPic.CutPicCallBack() {
                                @Override
                                public void see() {

                                }

                                @Override
                                public void choose() {
                                    // Each pick allows up to six images; results arrive in
                                    // takeSuccess and are appended, so repeated picks keep growing
                                    // picData.
                                    takePhoto.onPickMultiple(6);
                                }

                                @Override
                                public void camera() {
                                    takePhoto.onPickFromCaptureWithCrop(Utils.getCutPicPath(), Utils
                                            .getCutPicCropOptions());
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }
                popupWindowCutPic.showAtBottom();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the pictures out as a single row.
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(releaseWDPIcAdapter);
    }

    private static final int ACCESS_LOCATION_RESULT_CODE = 100111;
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils
            .PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only request code 5 has an action here; other granted codes do nothing.
            switch (requestCode) {
                case 5:
                    startActivityForResult(new Intent(AdviceActivity.this, MapLocationActivity.class), ACCESS_LOCATION_RESULT_CODE);
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }


    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        return builder.create();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A multi-image result takes precedence; the single image is used only when getImages
        // returns null, and only if its path is non-empty.
        if (result.getImages() != null) {
            ArrayList<TImage> list = result.getImages();
            for (int i = 0; i < list.size(); i++) {
                picData.add(list.get(i).getPath());
            }
        } else if (result.getImage() != null) {
            if (!TextUtils.isEmpty(result.getImage().getPath())) {
                picData.add(result.getImage().getPath());
            }
        }
        // A fresh list is built each time so picData itself never gets the trailing entry; for
        // example, two earlier paths plus three new ones give picData five entries and the adapter
        // six, with the add item last.
        ArrayList<String> itemDatas = new ArrayList<>();
        itemDatas.addAll(picData);
        itemDatas.add("res://com.jaltalia.lya/2131558522");
        releaseWDPIcAdapter.notifyDataSetChanged(itemDatas);
    }

    @OnClick({R.id.back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    boolean isSubmit = false;

    private void submit() {
        // isSubmit is set before any work, so a second tap during a pending request returns at
        // once; disDia clears it when the request ends.
        if (!isSubmit) {
            isSubmit = true;
        } else {
            return;
        }
        // The dialog is created once and reused for later submits.
        if (dialog == null) {
            dialog = CustomProgressDialog.creatRequestDialog(this);
        }
        dialog.show();

        Map<String, String> maps = new HashMap<>();
        // Either branch stores a string, so both the "contact" and "content" keys are always
        // present in the request.
        if (!TextUtils.isEmpty(mobile.getText().toString())) {
            maps.put("contact", mobile.getText().toString());
        } else {
            maps.put("contact", "");
        }
        if (!TextUtils.isEmpty(content.getText().toString())) {
            maps.put("content", content.getText().toString());
        } else {
            maps.put("content", "");
        }


        List<String> datas = new ArrayList<>();
        for (int i = 0; i < picData.size(); i++) {
            // Each path is read and base64-encoded here on the calling thread, then prefixed to
            // form a data URI; with no pictures the array is empty.
            datas.add("data:image/jpeg;base64," + Utils.imageToBase64(picData.get(i)));
        }

        String[] array = datas.toArray(new String[0]);

        HttpMehtod.getInstance().advice(maps, array,
                new IdeaObserver<BaseDataBean>(this, true) {
                    @Override
                    public void onSuccess(BaseDataBean data) {
                        ToastUtil.show("提交成功");
                        disDia();
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode) {
                        disDia();
                    }
                });


    }

    Dialog dialog;

    /**
     * Called from both outcomes; resetting isSubmit here is what allows a retry after a failure.
     */
    private void disDia() {
        isSubmit = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
