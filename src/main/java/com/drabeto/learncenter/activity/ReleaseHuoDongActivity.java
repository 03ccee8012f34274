/*
 * Screen for publishing an event: the user fills in text fields, picks start and end dates, a
 * region and a poster image, and submit sends them all to the server. onCreate binds the views and
 * builds the region popup and two date pickers, whose callbacks write straight into the text views
 * and locId. onViewClicked dispatches each tap by view id, and takeSuccess stores the cropped
 * image path in picPath. submit reads all of that state at once, so whatever the views hold at tap
 * time is what is sent, while isSubmit and the progress dialog keep to one request until the
 * server answers.
 */
package com.drabeto.learncenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.drabeto.learncenter.utils.DimenUtil;
import com.drabeto.learncenter.utils.PermissionUtils;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.view.CustomProgressDialog;
import com.drabeto.learncenter.view.LPopWindow;
import com.drabeto.learncenter.view.PopupWindowCity;
import com.drabeto.learncenter.view.PopupWindowCutPic;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.jaltalia.lya.R;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Extending TakePhotoActivity makes photo capture and gallery results arrive through takeSuccess.
 */
public class ReleaseHuoDongActivity extends TakePhotoActivity {

    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.title)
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
    /**
     * Request code for the map location screen, which is started once permission request code 5 is
     * granted.
     */
    private static final int ACCESS_LOCATION_RESULT_CODE = 100100;
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    /**
     * pvTime fills startTime and edTime fills endTome; both are built once in onCreate and shown
     * again on each tap.
     */
    TimePickerView pvTime, edTime;
    PopupWindowCity popupWindowCity;
    TakePhoto takePhoto;
    PopupWindowCutPic popupWindowCutPic;
    LPopWindow lPopWindow;
    /**
     * Only request code 5 leads anywhere, opening the map screen; any other granted code falls
     * through the switch and does nothing.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 5:
                    startActivityForResult(new Intent(ReleaseHuoDongActivity.this, MapLocationActivity.class), ACCESS_LOCATION_RESULT_CODE);
                    break;
            }
        }
    };
    /**
     * picPath stays empty until a photo succeeds and locId stays empty until a region is picked;
     * submit sends both as they are.
     */
    String picPath = "", locId = "";
    /**
     * True from the start of submit until disDia runs, so repeated taps on next cannot send
     * duplicate requests.
     */
    boolean isSubmit = false;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up required ids in it and
        // would fail on an empty content view.
        setContentView(R.layout.activity_release_huodong);
        ButterKnife.bind(this);
        title.setText("发布活动");
        next.setText("发布");
        popupWindowCity = new PopupWindowCity(this);
        popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
            @Override
            public void selectCallBack(String province, String city, String area, String locationId) {
                // The three parts are joined with no separator, so province "A", city "B" and area
                // "C" show as "ABC"; the id is kept apart for submit.
                locationTv.setText(province + city + area);
                locId = locationId;
            }
        });
        takePhoto = getTakePhoto();
        // Compression is set before any pick so it already applies to the first photo taken.
        takePhoto.onEnableCompress(Utils.takePhotoCompress(), true);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                startTime.setText(Utils.getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        edTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endTome.setText(Utils.getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
    }

    @OnClick({R.id.back, R.id.next, R.id.start_time, R.id.end_tome, R.id.location_rl, R.id.simpleDraweeView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                submit();
                break;
            case R.id.start_time:
                pvTime.show();
                break;
            case R.id.end_tome:
                edTime.show();
                break;
            case R.id.location_rl:
                popupWindowCity.ShowPickerView();
                break;
            case R.id.simpleDraweeView:
                // The popup is built on the first tap and reused afterwards, so its callbacks are
                // registered only once.
                if (popupWindowCutPic == null) {
                    popupWindowCutPic = new PopupWindowCutPic(rootView);
                    popupWindowCutPic.setOnClickListener(new PopupWindowCutPic.CutPicCallBack() {
                        @Override
                        public void see() {

                        }

                        @Override
                        public void camera() {
                            // Both capture and gallery crop to the same target path and options;
                            // the cropped result comes back through takeSuccess.
                            takePhoto.onPickFromCaptureWithCrop(Utils.getCutPicPath(), Utils.getCutPicCropOptions());
                        }

                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void choose() {
                            takePhoto.onPickFromGalleryWithCrop(Utils.getCutPicPath(), Utils.getCutPicCropOptions());
                        }
                    });
                }
                popupWindowCutPic.showAtBottom();
                break;
        }
    }

    private void showPicPopWindow(View view) {
        View contentView = LayoutInflater.from(ReleaseHuoDongActivity.this).inflate(R.layout.pupopwinodw_edit_price, null);
        // The popup spans the full width and is 360 dp high, converted to pixels, with the
        // background behind it dimmed to 0.7 alpha.
        lPopWindow = new LPopWindow.Builder(ReleaseHuoDongActivity.this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.FILL_PARENT, DimenUtil.dip2px(360))
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .build()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are handed to PermissionUtils together with mPermissionGrant, whose callback
        // acts on request code 5.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The base class handles the result first; the screen updates only when an image with a
        // non-empty path came back, otherwise picPath keeps its earlier value.
        super.takeSuccess(result);
        if (result.getImage() != null && !TextUtils.isEmpty(result.getImage().getPath())) {
            picPath = result.getImage().getPath();
            simpleDraweeView.setImageURI(Uri.fromFile(new File(result.getImage().getPath())));
        }
    }

    /**
     * The flag is reset on both success and failure, so a later tap on next can send again.
     */
    private void disDia() {
        isSubmit = false;
        if (dialog != null)
            dialog.dismiss();
    }

    private void submit() {
        // A tap while a request is pending returns here without showing another dialog or sending
        // anything.
        if (isSubmit)
            return;
        isSubmit = true;
        // The progress dialog is created on the first submit and reused for later ones.
        if (dialog == null)
            dialog = CustomProgressDialog.creatRequestDialog(this);
        dialog.show();
        Map<String, String> maps = new HashMap<>();
        // The poster is sent as a JPEG data URI, the fixed prefix followed by the Base64 of the
        // file at picPath.
        maps.put("poster", "data:image/jpeg;base64," + Utils.imageToBase64(picPath));
        maps.put("title", actTitle.getText().toString());
        maps.put("content", description.getText().toString());
        // Dates go out as the formatted text the view shows, which is whatever Utils.getTime
        // produced, or the view's initial text if no date was picked.
        maps.put("beginTime", startTime.getText().toString());
        maps.put("endTime", endTome.getText().toString());
        maps.put("locationId", locId);
        maps.put("place", detailLocationTv.getText().toString());
        maps.put("fee", moneyTv.getText().toString());
        maps.put("contactName", actContact.getText().toString());
        maps.put("contact", actMobile.getText().toString());
        // Every release is sent with status "0".
        maps.put("status", "0");
        HttpMehtod.getInstance().releaseActivity(maps, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean data) {
                // On success the user sees a toast, the flag and dialog are reset, and the screen
                // closes.
                ToastUtil.show("发布成功");
                disDia();
                finish();
            }

            @Override
            public void onFail(int errorCode) {
                // On failure only the flag and dialog are reset; the form keeps its input so the
                // user can tap next again.
                disDia();
            }
        });
    }
}
