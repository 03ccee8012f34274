/*
 * Collects a title, a body and a growing list of picked images, then posts them with each image
 * sent as a base64 data URL. onCreate binds the views, turns on compression and sets up a
 * three-column grid whose adapter list ends with a fixed add-image entry. Tapping that entry opens
 * a gallery-or-camera popup, and each successful pick in takeSuccess appends its path to picData
 * and rebuilds the adapter list. onViewClicked checks both texts before calling submit. submit
 * repeats those checks under the isSubmit guard, encodes every path in picData and picks the
 * endpoint from the FORUM_KEY extra.
 */
package com.drabeto.learncenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.jph.takephoto.model.TResult;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for posting a title, body text and any number of images through releaseWd2, or through
 * releaseTz when started with FORUM_KEY.
 */
public class ReleaseWenDaActivity extends TakePhotoActivity {


    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.yibaocun)
    TextView yibaocun;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(io.rong.imkit.R.id.title)
    TextView title;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.ll)
    LinearLayout ll;


    TakePhoto takePhoto;
    PopupWindowCutPic popupWindowCutPic;

    /**
     * Local paths of the picked images, in pick order. The adapter list is rebuilt from it, and
     * submit encodes each entry; nothing in this class removes entries.
     */
    ArrayList<String> picData = new ArrayList<>();

    ReleaseWDPIcAdapter releaseWDPIcAdapter;

    Dialog dialog;

    private static final int ACCESS_LOCATION_RESULT_CODE = 100111;
    /** Boolean extra: true publishes a forum post (forum/doSave) instead of a question (case/doSave). */
    public static final String FORUM_KEY = "isForum";
    /**
     * 请求权限回调对象
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 5:
                    //跳转到选择地址
                    startActivityForResult(new Intent(ReleaseWenDaActivity.this,MapLocationActivity.class), ACCESS_LOCATION_RESULT_CODE);


                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_wenda);
        ButterKnife.bind(this);
        // submit reads the same FORUM_KEY extra again, so the heading and the endpoint agree for
        // any one launch.
        title.setText(getIntent().getBooleanExtra(FORUM_KEY, false) ? "发布帖子" : "发布问答");
        next.setText("完成");

        // Compression is enabled once here, before the first pick can start.
        takePhoto = getTakePhoto();
        takePhoto.onEnableCompress(Utils.takePhotoCompress(),true);


        initRecycleView();
    }

    private void initRecycleView(){
        // The list starts with only the add-image entry. takeSuccess appends the same string last
        // on every rebuild, so that entry stays in the final cell.
        ArrayList<String> data = new ArrayList<>();
        // 末尾的添加图片项
        data.add("res://com.jaltalia.lya/2131558522");

        releaseWDPIcAdapter = new ReleaseWDPIcAdapter(ReleaseWenDaActivity.this,data);

        releaseWDPIcAdapter.setCallBack(new ReleaseWDPIcAdapter.CallBack() {
            @Override
            public void OnClick() {
                // Built on the first tap of the add-image entry and reused afterwards, so its
                // callbacks are set only once. It anchors on recycleView.
                if (popupWindowCutPic == null){
                    popupWindowCutPic = new PopupWindowCutPic(recycleView);
                    popupWindowCutPic.setOnClickListener(new PopupWindowCutPic.CutPicCallBack() {
                        @Override
                        public void choose() {
                            // Both the gallery and camera choices crop into Utils.getCutPicPath()
                            // with the shared crop options. The picked file comes back in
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
            }
        });


        // Three cells per row, filled row by row. For example, with one image picked the grid
        // shows the image and then the add-image entry.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,3);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(releaseWDPIcAdapter);
    }

    @OnClick({R.id.back, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // TextUtils.isEmpty treats only zero length as empty, so a title or body made of
                // spaces passes both here and in submit.
                if (TextUtils.isEmpty(etTitle.getText())){
                    ToastUtil.show("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText())){
                    ToastUtil.show("请输入内容");
                    return;
                }
                submit();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission answers go to PermissionUtils with mPermissionGrant, whose only case, request
        // code 5, opens MapLocationActivity for a result.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }


    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        return builder.create();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A result with no image or an empty path adds nothing to picData, but the adapter list is
        // still rebuilt below.
        if (result.getImage()!=null && !TextUtils.isEmpty(result.getImage().getPath())){
            picData.add(result.getImage().getPath());
        }
        // A separate list is built so that picData keeps only real image paths. For example, after
        // two picks the adapter gets [path1, path2, add entry] while picData stays [path1, path2].
        ArrayList<String> test = new ArrayList<>();
        test.addAll(picData);
        test.add("res://com.jaltalia.lya/2131558522");
        releaseWDPIcAdapter.notifyDataSetChanged(test);
    }

    /**
     * Set while a request is open. disDia clears it after a failed check or in either network
     * callback.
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

        if (dialog == null)
            dialog = CustomProgressDialog.creatRequestDialog(ReleaseWenDaActivity.this);

        dialog.show();

        // The progress dialog is already showing at this point, so each early return goes through
        // disDia to hide it and clear isSubmit.
        if (TextUtils.isEmpty(etTitle.getText().toString())){
            ToastUtil.show("标题不能为空");
            disDia();
            return;
        }
        if (TextUtils.isEmpty(etContent.getText().toString())){
            ToastUtil.show("内容不能为空");
            disDia();
            return;
        }
        Map<String, String> maps = new HashMap<>();

        List<String> stringLists = new ArrayList<>();

        // Each path becomes one JPEG data URL string. For example, three images give a
        // three-element array, and no images give an empty array.
        for (int i = 0 ;i < picData.size(); i++){
            stringLists.add("data:image/jpeg;base64," + Utils.imageToBase64(picData.get(i)));
        }


        maps.put("title", etTitle.getText().toString());
        maps.put("content", etContent.getText().toString());

        // The images go to HttpMehtod as a separate array, while maps carries only the title and
        // content.
        String list[] = stringLists.toArray(new String[]{});
        // On failure the screen stays open with its text and images, so next can be tapped again.
        // Only success shows the toast and closes the screen.
        IdeaObserver<BaseDataBean> observer = new IdeaObserver<BaseDataBean>() {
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
        };
        if (getIntent().getBooleanExtra(FORUM_KEY, false)) HttpMehtod.getInstance().releaseTz(maps, list, observer);
        else HttpMehtod.getInstance().releaseWd2(maps, list, observer);

    }

}
