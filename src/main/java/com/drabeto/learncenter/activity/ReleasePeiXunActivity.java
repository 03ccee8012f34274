/*
 * Lets the user fill in a form and posts it in one request through HttpMehtod.releaseTrain. The
 * form holds a title, a description, start and end dates, a region, a detailed place, a fee, a
 * contact name and number, and a poster image. onCreate binds the views and builds the region
 * popup and two date pickers, whose callbacks write straight into the text views. onViewClicked
 * opens these, opens the image popup, or submits. The picked image path and region id wait in
 * picPath and locId until submit reads them together with the current text of every field.
 * isSubmit and the shared progress dialog allow only one request at a time until a callback resets
 * them.
 */
package com.drabeto.learncenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.PermissionUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.view.CustomProgressDialog;
import com.drabeto.learncenter.view.PopupWindowCity;
import com.drabeto.learncenter.view.PopupWindowCutPic;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;
import com.jaltalia.lya.R;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReleasePeiXunActivity extends TakePhotoActivity {


    @Bind(R.id.next)
    TextView next;
    @Bind(io.rong.imkit.R.id.title)
    TextView title;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_tome)
    TextView endTome;
    @Bind(R.id.location_tv)
    TextView locationTv;
    @Bind(R.id.location_rl)
    RelativeLayout locationRl;
    @Bind(R.id.detail_location_tv)
    EditText detailLocationTv;
    @Bind(R.id.money_tv)
    EditText moneyTv;
    @Bind(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.description)
    EditText description;
    @Bind(R.id.act_contact)
    EditText actContact;
    @Bind(R.id.act_mobile)
    EditText actMobile;
    @Bind(R.id.act_title)
    EditText actTitle;
    @Bind(R.id.rootView)
    RelativeLayout rootView;


    PopupWindowCutPic popupWindowCutPic;
    TimePickerView pvTime;
    TimePickerView edTime;
    TakePhoto takePhoto;
    PopupWindowCity popupWindowCity;
    Dialog dialog;

    private static final int ACCESS_LOCATION_RESULT_CODE = 100100;
    /**
     * 请求权限回调对象
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 5:
                    startActivityForResult(new Intent(ReleasePeiXunActivity.this,MapLocationActivity.class), ACCESS_LOCATION_RESULT_CODE);
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_peixun);
        ButterKnife.bind(this);
        title.setText("培训");
        next.setText("发布");

        // One region popup is built per activity and reused. Its callback joins p, c and area with
        // no separator for display and keeps locationId in locId, which submit sends as
        // locationId.
        popupWindowCity = new PopupWindowCity(this);
        popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
            @Override
            public void selectCallBack(String p, String c, String area,String locationId) {
                locationTv.setText(p + c + area);
                locId = locationId;
            }
        });

        // Compression is enabled once here, before any gallery or camera pick can start.
        takePhoto = getTakePhoto();
        takePhoto.onEnableCompress(Utils.takePhotoCompress(),true);

        // The two pickers differ only in which text view receives the date. submit sends those
        // texts unchanged as beginTime and endTime, so whatever Utils.getTime formats is what the
        // request carries.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                startTime.setText(Utils.getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .build();

        edTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endTome.setText(Utils.getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .build();


    }

    /**
     * Each id listed here also gets its own forwarding listener in the binder, and this switch
     * tells the clicks apart by view id.
     */
    @OnClick({R.id.back, R.id.next, R.id.end_tome, R.id.location_rl, R.id.simpleDraweeView,R.id.start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                submit();
                break;

            case R.id.end_tome:
                edTime.show();
                break;
            case R.id.start_time:
                pvTime.show();
                break;
            case R.id.location_rl:
                popupWindowCity.ShowPickerView();
                break;
            case R.id.simpleDraweeView:
                // The image popup is built on the first tap and reused afterwards, so its
                // callbacks are registered only once. It anchors on rootView.
                if (popupWindowCutPic == null){
                    popupWindowCutPic = new PopupWindowCutPic(rootView);
                    popupWindowCutPic.setOnClickListener(new PopupWindowCutPic.CutPicCallBack() {
                        @Override
                        public void choose() {
                            // Both the gallery and camera choices crop into Utils.getCutPicPath()
                            // with the shared crop options. The result arrives later in
                            // takeSuccess.
                            takePhoto.onPickFromGalleryWithCrop(Utils.getCutPicPath(),Utils.getCutPicCropOptions());
                        }

                        @Override
                        public void camera() {
                            takePhoto.onPickFromCaptureWithCrop(Utils.getCutPicPath(),Utils.getCutPicCropOptions());
                        }

                        @Override
                        public void see() {

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                popupWindowCutPic.showAtBottom();
                break;
        }
    }

    /**
     * Holds the TakePhoto call that is waiting on a runtime permission prompt. Only invoke sets
     * it, and only when the check returns WAIT.
     */
    private InvokeParam invokeParam;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The user's answer is turned into a TPermissionType and handed back to TakePhoto together
        // with the saved invokeParam, so the pending pick can carry on once permission is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 以下代码为处理动态权限所需
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions that the pending TakePhoto method needs. Only WAIT, meaning a
        // prompt is now showing, makes the param worth keeping for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager
                .checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Empty until a pick succeeds, then replaced by each later pick, so only the last image picked
     * is sent as the poster.
     */
    String picPath = "";

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A result with no image, or with an empty path, leaves the previous picPath and preview
        // untouched.
        if (result.getImage()!=null && !TextUtils.isEmpty(result.getImage().getPath())){
            picPath = result.getImage().getPath();
            // The preview loads from the same local file that submit later encodes.
            simpleDraweeView.setImageURI(Uri.fromFile(new File(result.getImage().getPath())));
        }
    }

    /**
     * Region id from the city popup; it stays empty until a region is picked.
     */
    String locId = "";

    /**
     * True from the start of submit until disDia runs in either network callback. While it is
     * true, further taps on next return at once.
     */
    boolean isSubmit = false;
    private void disDia(){
        isSubmit = false;
        if (dialog != null)
            dialog.dismiss();
    }

    private void submit(){
        if (isSubmit)
            return;
        isSubmit = true;

        // The progress dialog is created on the first submit and reused on later ones.
        if (dialog == null)
            dialog = CustomProgressDialog.creatRequestDialog(ReleasePeiXunActivity.this);
        dialog.show();

        Map<String, String> maps = new HashMap<>();
        // The poster is sent as a single string: the JPEG data URL prefix followed by the base64
        // text of the file at picPath.
        String base64 = Utils.imageToBase64(picPath);
        maps.put("poster", "data:image/jpeg;base64,"+base64);
        // Values are read as the raw current text of each view, so a field left untouched is sent
        // as an empty string.
        maps.put("title", actTitle.getText().toString());
        maps.put("content", description.getText().toString());
        maps.put("beginTime", startTime.getText().toString());
        maps.put("endTime", endTome.getText().toString());
        maps.put("locationId" ,locId);
        maps.put("place" ,detailLocationTv.getText().toString());
        maps.put("fee" ,moneyTv.getText().toString());
        maps.put("contactUser" ,actContact.getText().toString());
        maps.put("contact" ,actMobile.getText().toString());
        // status and type are fixed at 0 for every request sent from this screen.
        maps.put("status" ,"0");
        maps.put("type" ,"0");

        // Both callbacks call disDia, which clears isSubmit and hides the dialog. Only success
        // shows the toast and closes the screen, so after a failure the form stays filled and next
        // can be tapped again.
        HttpMehtod.getInstance().releaseTrain(maps, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean stringBaseDataBean) {
                ToastUtil.show("发布成功");
                disDia();
                finish();
            }

            @Override
            public void onFail(int errorCode) {
                disDia();
            }
        });

    }

}
