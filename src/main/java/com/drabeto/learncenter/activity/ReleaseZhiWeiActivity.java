/*
 * Screen for posting a job opening. The user types company and position text, picks category
 * values from popups, chooses a company logo and extra photos through TakePhoto, then submits.
 * Each popup is built on its first tap and cached; its callback writes the chosen label into a
 * TextView and, in most cases, an id into a String field. getDatas checks those fields in a fixed
 * order, shows a toast for the first empty one, and otherwise base64-encodes the images and calls
 * HttpMehtod.releaseWork. The isCompanyLogo flag, set just before the shared crop popup opens,
 * decides whether takeSuccess sends a picked image to the logo or to the photo grid.
 */
package com.drabeto.learncenter.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.adapter.ReleaseWDPIcAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.view.CustomProgressDialog;
import com.drabeto.learncenter.view.PopupWindowCity;
import com.drabeto.learncenter.view.PopupWindowCutPic;
import com.drabeto.learncenter.view.PopupWindowEducationType;
import com.drabeto.learncenter.view.PopupWindowExperienceType;
import com.drabeto.learncenter.view.PopupWindowRewardType;
import com.drabeto.learncenter.view.PopupWindowSalaryType;
import com.drabeto.learncenter.view.PopupWindowWorkType;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;
import com.jaltalia.lya.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends TakePhotoActivity so that capture and gallery results come back through the overridden
 * takeSuccess.
 */
public class ReleaseZhiWeiActivity extends TakePhotoActivity {

    @Bind(io.rong.imkit.R.id.title)
    TextView title;
    @Bind(R.id.work_tv)
    TextView workTv;
    @Bind(R.id.salary_tv)
    TextView salaryTv;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.education_tv)
    TextView educationTv;
    @Bind(R.id.work_type)
    RelativeLayout workType;
    @Bind(R.id.company_logo)
    SimpleDraweeView companyLogo;
    @Bind(R.id.company_num)
    TextView companyNum;
    @Bind(R.id.company_name)
    EditText companyName;
    @Bind(R.id.work_name)
    EditText workName;
    @Bind(R.id.place_detail_et)
    EditText placeDetailEt;
    @Bind(R.id.location_tv)
    TextView locationTv;
    @Bind(R.id.reward_tv)
    TextView rewardTv;
    @Bind(R.id.description_tv)
    EditText descriptionTv;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Progress dialog created on the first valid submit and reused afterwards; disDia dismisses
     * it.
     */
    Dialog dialog;
    /**
     * The logo row sets this to true and the grid's add callback sets it to false, each right
     * before showing the same PopupWindowCutPic. takeSuccess reads it to decide where the image
     * goes.
     */
    boolean isCompanyLogo = false;

    PopupWindowWorkType windowWorkType;
    PopupWindowExperienceType experienceType;
    PopupWindowEducationType educationType;
    PopupWindowSalaryType salaryType;
    PopupWindowRewardType rewardType;
    PopupWindowCity popupWindowCity;

    /**
     * Local path of the cropped logo. It stays empty until a logo is picked, and getDatas treats
     * empty as missing.
     */
    String picPath = "";
    String locationId = "";

    /**
     * Unlike the other ids this starts as null. TextUtils.isEmpty treats null as empty, so the
     * check in getDatas behaves the same as it does for "".
     */
    String educationId ;
    String yearId = "" ;
    String salaryId = "";
    String rewardId = "";
    /**
     * True from the moment a valid request is sent until disDia runs in either network callback.
     */
    boolean isSubmit = false;
    ReleaseWDPIcAdapter releaseWDPIcAdapter;

    /**
     * Paths of the extra photos in pick order. Nothing here ever removes from it; the grid shows
     * this list and getDatas uploads it.
     */
    ArrayList<String> picData = new ArrayList<>();
    PopupWindowCutPic popupWindowCutPic;
    TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_zhiwei);
        // Must come after setContentView, because the binder looks views up in the inflated
        // layout. It must also come before any use of bound fields, such as title on the next
        // line.
        ButterKnife.bind(this);
        title.setText("发布职位");
        takePhoto = getTakePhoto();
        // Compression is configured here, before any pick can start.
        takePhoto.onEnableCompress(Utils.takePhotoCompress(), true);
        // Runs after binding because it uses recycleView and workType.
        initRecycleView();
    }

    /**
     * The generated binder wires all ten ids to this single method, which dispatches on
     * view.getId().
     */
    @OnClick({R.id.company_num_ll, R.id.eduction_type, R.id.galary_rl, R.id.location_type, R.id.back, R.id.logo_ll,
            R.id.salary_type, R.id.work_type, R.id.time_type, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.work_type:

                // Each popup is created once and kept in its field, so its callback is registered
                // only once and later taps just show it again. Every popup receives workType as
                // its view argument.
                if (windowWorkType == null) {
                    windowWorkType = new PopupWindowWorkType(this, workType);
                    // Writes only the label into workTv; the id argument is not stored in any
                    // field.
                    windowWorkType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
                        @Override
                        public void cancleCallBack() {

                        }

                        @Override
                        public void selecCallBack(String content, String id) {
                            workTv.setText(content);
                        }
                    });

                }
                windowWorkType.showPopupWindow();
                break;
            case R.id.time_type:
                if (experienceType == null) {
                    experienceType = new PopupWindowExperienceType(this, workType);
                    experienceType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
                        @Override
                        public void cancleCallBack() {

                        }

                        @Override
                        public void selecCallBack(String content, String id) {
                            timeTv.setText(content);
                            // yearId becomes the workYear entry of the request map.
                            yearId = id;
                        }
                    });
                }
                experienceType.showPopupWindow();
                break;
            case R.id.eduction_type:
                if (educationType == null) {
                    educationType = new PopupWindowEducationType(this, workType);
                    educationType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
                        @Override
                        public void cancleCallBack() {

                        }

                        @Override
                        public void selecCallBack(String content, String id) {
                            educationTv.setText(content);
                            // educationId becomes the education entry of the request map.
                            educationId = id;
                        }
                    });
                }
                educationType.showPopupWindow();
                break;
            case R.id.salary_type:
                if (salaryType == null) {
                    salaryType = new PopupWindowSalaryType(this, workType);
                    salaryType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
                        @Override
                        public void cancleCallBack() {

                        }

                        @Override
                        public void selecCallBack(String content, String id) {
                            salaryTv.setText(content);
                            // salaryId becomes the salary entry of the request map.
                            salaryId = id;
                        }
                    });
                }

                salaryType.showPopupWindow();
                break;
            // Shares the cached windowWorkType with the work_type case. Whichever of the two is
            // tapped first creates the popup, and both then fill workTv.
            case R.id.company_num_ll:
                if (windowWorkType == null) {
                    windowWorkType = new PopupWindowWorkType(this, workType);
                    windowWorkType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
                        @Override
                        public void cancleCallBack() {

                        }

                        @Override
                        public void selecCallBack(String content, String id) {
                            workTv.setText(content);

                        }
                    });

                }
                windowWorkType.showPopupWindow();
                break;
            case R.id.logo_ll:
                if (popupWindowCutPic == null) {
                    popupWindowCutPic = new PopupWindowCutPic(workType);
                    popupWindowCutPic.setOnClickListener(new PopupWindowCutPic.CutPicCallBack() {
                        @Override
                        public void see() {
                        }

                        @Override
                        public void camera() {
                            takePhoto.onPickFromCaptureWithCrop(Utils.getCutPicPath(), Utils.getCutPicCropOptions());
                        }

                        @Override
                        public void choose() {
                            takePhoto.onPickFromGalleryWithCrop(Utils.getCutPicPath(), Utils.getCutPicCropOptions());


                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                // Set after the popup exists but before it opens, so the next takeSuccess treats
                // the result as the logo.
                isCompanyLogo = true;
                popupWindowCutPic.showAtBottom();
                break;
            case R.id.submit:
                getDatas();

                break;
            case R.id.back:
                finish();
                break;
            case R.id.galary_rl:
                if (rewardType == null) {
                    rewardType = new PopupWindowRewardType(this, workType);
                    rewardType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
                        @Override
                        public void cancleCallBack() {

                        }

                        @Override
                        public void selecCallBack(String content, String id) {
                            rewardTv.setText(content);
                            // rewardId becomes the welfare entry of the request map.
                            rewardId = id;
                        }
                    });
                }

                rewardType.showPopupWindow();
                break;
            case R.id.location_type:

                if (popupWindowCity == null) {
                    popupWindowCity = new PopupWindowCity(this);
                    popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
                        @Override
                        public void selectCallBack(String province, String city, String area, String id) {
                            // The label joins province, city and area with no separator: parts
                            // "A", "B", "C" show as "ABC". Only locationId is submitted.
                            locationTv.setText(province + city + area);
                            locationId = id;
                        }
                    });
                }

                popupWindowCity.ShowPickerView();
                break;
        }
    }


    /**
     * Calls through to TakePhotoActivity first, then routes the image according to isCompanyLogo.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (isCompanyLogo) {
            // A null image or an empty path leaves both picPath and the displayed logo as they
            // were.
            if (result.getImage() != null && !TextUtils.isEmpty(result.getImage().getPath())) {
                picPath = result.getImage().getPath();
                companyLogo.setImageURI(Uri.fromFile(new File(result.getImage().getPath())));
            }

        } else {
            // In photo mode a missing path adds nothing, but the grid is still refreshed.
            if (result.getImage() != null && !TextUtils.isEmpty(result.getImage().getPath())) {
                picData.add(result.getImage().getPath());
            }
            // Builds a fresh list instead of passing picData, so the placeholder never gets into
            // picData. For example, picData [a, b] gives [a, b, placeholder], which is three cells
            // filling one row of the three-column grid.
            ArrayList<String> itemDatas = new ArrayList<>();
            itemDatas.addAll(picData);
            // trailing "add picture" item
            itemDatas.add("res://com.jaltalia.lya/2131558522");
            releaseWDPIcAdapter.notifyDataSetChanged(itemDatas);
        }


    }

    /**
     * Only defers to the superclass. Both the back button and a successful submit close the screen
     * through here.
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Clears isSubmit so a new submit is allowed, and hides the dialog if one was ever created.
     */
    private void disDia() {
        isSubmit = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first gap, so the user sees one message at a
     * time. For example, with a company name and logo but no position name, only the position-name
     * toast appears. TextUtils.isEmpty only tests for null or zero length, so text made only of
     * spaces passes.
     */
    private void getDatas() {
        if (TextUtils.isEmpty(companyName.getText().toString())) {
            ToastUtil.show("请输入公司名称");
        } else if (TextUtils.isEmpty(picPath)) {
            ToastUtil.show("请选择公司LOGO");
        } else if (TextUtils.isEmpty(workName.getText().toString())) {
            ToastUtil.show("请输入职位名称");
        } else if (TextUtils.isEmpty(locationId)) {
            ToastUtil.show("请选择工作区域");
        } else if (TextUtils.isEmpty(placeDetailEt.getText().toString())) {
            ToastUtil.show("请输入公司详细地址");
        } else if (TextUtils.isEmpty(rewardId)) {
            ToastUtil.show("请选择公司福利");
        } else if (TextUtils.isEmpty(salaryId)) {
            ToastUtil.show("请选择薪资范围");
        } else if (TextUtils.isEmpty(yearId)) {
            ToastUtil.show("请选择经验要求");
        } else if (TextUtils.isEmpty(educationId)) {
            ToastUtil.show("请选择学历要求");
        } else if (TextUtils.isEmpty(descriptionTv.getText().toString())) {
            ToastUtil.show("请输入职位描述");
        } else {
            // Once a request is out, further submit taps do nothing until disDia runs.
            if (!isSubmit) {
                isSubmit = true;
                if (dialog == null) {
                    dialog = CustomProgressDialog.creatRequestDialog(this);
                }
                dialog.show();


                // Raw Map whose values are all Strings; the keys are handed to releaseWork exactly
                // as written.
                Map map = new HashMap<>();
                map.put("companyName", companyName.getText().toString());
                map.put("welfare", rewardId);
                // The logo file at picPath is encoded and prefixed so it travels as a data URI;
                // the prefix always names JPEG.
                map.put("companyLogo", "data:image/jpeg;base64," + Utils.imageToBase64(picPath));
                map.put("position", workName.getText().toString());
                map.put("salary", salaryId);
                map.put("education", educationId);
                map.put("workYear", yearId);
                map.put("locationId", locationId);
                map.put("place", placeDetailEt.getText().toString());
                map.put("content", descriptionTv.getText().toString());

                List<String> datas = new ArrayList<>();
                // Adds one data-URI string per extra photo, in pick order. Photos are not among
                // the checks above, so with none picked the array is simply empty.
                for (int i = 0; i < picData.size(); i++) {

                    datas.add("data:image/jpeg;base64," + Utils.imageToBase64(picData.get(i)));

                }

                // A zero-length argument makes toArray allocate an array of the list's exact size;
                // two photos give a String[2].
                String[] array = datas.toArray(new String[0]);


                // The observer is built with this activity. Both outcomes call disDia, so isSubmit
                // and the dialog are reset either way.
                HttpMehtod.getInstance().releaseWork(map, array, new IdeaObserver<BaseDataBean>(this) {
                    @Override
                    public void onSuccess(BaseDataBean listBaseDataBean) {
                        disDia();
                        ToastUtil.show("发布成功");
                        // On success the screen closes after the toast.
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode) {
                        // On failure only the flag and dialog are reset, and all typed and picked
                        // values stay in place for another submit.
                        disDia();
                    }
                });
            }
        }


    }

    /**
     * Seeds the grid with just the placeholder item. The adapter's OnClick callback opens the crop
     * popup in grid mode.
     */
    private void initRecycleView() {
        ArrayList<String> itemData = new ArrayList<>();
        itemData.add("res://com.jaltalia.lya/2131558522");
        releaseWDPIcAdapter = new ReleaseWDPIcAdapter(this, itemData);
        releaseWDPIcAdapter.setCallBack(new ReleaseWDPIcAdapter.CallBack() {
            @Override
            public void OnClick() {
                // Uses the same popupWindowCutPic field as the logo row, so the popup is built
                // once by whichever path runs first. The camera and gallery actions are the same
                // in both cases.
                if (popupWindowCutPic == null) {
                    popupWindowCutPic = new PopupWindowCutPic(workType);
                    popupWindowCutPic.setOnClickListener(new PopupWindowCutPic.CutPicCallBack() {
                        @Override
                        public void see() {
                        }

                        @Override
                        public void camera() {
                            takePhoto.onPickFromCaptureWithCrop(Utils.getCutPicPath(), Utils.getCutPicCropOptions());
                        }

                        @Override
                        public void choose() {
                            takePhoto.onPickFromGalleryWithCrop(Utils.getCutPicPath(), Utils.getCutPicCropOptions());
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                // Marks the next picked image as a grid photo rather than the logo.
                isCompanyLogo = false;
                popupWindowCutPic.showAtBottom();
            }
        });

        // Three columns, scrolling vertically; photos and the placeholder fill rows left to right.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(releaseWDPIcAdapter);
    }

}
