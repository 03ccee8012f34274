/*
 * Collects an organization's certification form and submits it in one request: logo, region,
 * street address, welfare tags, license image, description and up to six photos. onCreate binds
 * the views, builds the photo grid and fetches the welfare catalogue. When the intent's organizeId
 * is not "0", it also loads the saved record and fills the form through updateUI. Images arrive
 * through picker, camera, UCrop and Luban callbacks in onActivityResult and are held as a bitmap
 * or Base64 strings in shared fields (bitmap_logo, companyLicense, imgs). submitDatas reads those
 * fields, checks each one in turn, posts everything and closes the screen on a status 200 reply.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.base.EditBaseActivity;
import com.veltanex.veltanex.adapter.ImagePickerAdapter;
import com.veltanex.veltanex.bean.OrganizeDetails;
import com.veltanex.veltanex.bean.Welfare;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.utils.DimenUtil;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.view.PopupWindowCity;
import com.veltanex.veltanex.view.SelectDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/*
 * 机构认证信息Activity
 */
public class CompanyAuthingActivity extends EditBaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_companyPlace)
    TextView tv_companyPlace;
    @BindView(R.id.et_companyName)
    EditText et_companyName;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_welfare)
    TextView tv_welfare;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_license)
    ImageView iv_license;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backs the three-column photo grid; it receives selImageList and is refreshed with setImages
     * after every change to that list.
     */
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Filled by picker results and by updateUI; the delete listener removes the same index from
     * both this list and imgs, so the two are handled as parallel lists.
     */
    private List<ImageItem> selImageList; //历史选取图片；
    /**
     * The picker's per-session limit is this value minus the current count, so with 2 photos
     * already in the grid at most 4 more can be picked.
     */
    private int maxImgCount = 6;                //允许添加图片最大数量
    /**
     * Position the adapter reports for the add cell; onItemClick compares against it to tell the
     * add cell from a real photo.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that let onActivityResult separate picker results from preview results.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Holds the list from the latest picker or preview result and is overwritten on each one.
     */
    private List<ImageItem> images = null;
    /**
     * Base64 strings of the gallery photos, appended by compress and by the Glide loads in
     * updateUI, and posted as imgdata[0], imgdata[1] and so on.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Created on the first city click and reused on later clicks.
     */
    private PopupWindowCity popupWindowCity;
    /**
     * Welfare catalogue from the server; each Welfare carries its own selected flag, which the
     * chips toggle, so choices persist between openings of the dialog.
     */
    private List<Welfare> welfares = new ArrayList<>();
    /**
     * Ids joined by commas with no trailing comma, for example ids 3 and 7 give "3,7"; an empty
     * string when nothing is selected.
     */
    private String welfareId;//福利ID列表
    private String organizeId;
    private OrganizeDetails organizeDetails;//机构详情数据
    /**
     * Set to "logo" or "license" just before the image chooser opens, so onActivityResult knows
     * whether to crop the result for the logo or compress it for the license.
     */
    private String imgTag;//图片标识
    /**
     * Comes from the saved record or from the city picker callback, and is posted as locationId.
     */
    private String locationId;//地区id
    /**
     * Set only when a Glide load into the logo view completes; submitDatas refuses to submit while
     * it is null and Base64-encodes it at submit time.
     */
    private Bitmap bitmap_logo;//机构logo
    /**
     * Base64 text of the license image, set by the Glide load in updateUI or by compressSingle;
     * while it is null, submission is refused.
     */
    private String companyLicense;//经营资质图片
    /**
     * Becomes true only after a status 200 reply, just before finish, so later taps on submit do
     * nothing; the error paths set it back to false.
     */
    private boolean isSubmit=false;//是否提交

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_authing);
        ButterKnife.bind(this);
        initCommonHead("机构认证");

        // "0" stands for a new organization with an empty form; any other value triggers loading
        // the saved record.
        organizeId = getIntent().getStringExtra("organizeId");
        // Must run before getOrganizeDetails, because updateUI appends to selImageList and calls
        // the adapter that initWidget creates.
        initWidget();
        getWelfaresData();
        if (!organizeId.equals("0")) {
            getOrganizeDetails();
        }
    }

    private void getOrganizeDetails() {
        // Posts organizeId; Gson maps the reply's "data" object onto OrganizeDetails, and updateUI
        // then copies it into the form.
        OkGo.<String>post(ApiConstant.organize_detail).tag(this)
                .params("organizeId", organizeId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The shared loading dialog is dismissed again in both onSuccess and
                        // onError.
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String info = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            organizeDetails = gson.fromJson(jsonObject1.toString(), OrganizeDetails.class);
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
        // The logo loads asynchronously, so bitmap_logo stays null until this callback fires; a
        // submit tapped before then is rejected for a missing logo.
        Glide.with(this).asBitmap().load(organizeDetails.getCompany_logo()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                iv_logo.setImageBitmap(resource);
                bitmap_logo=resource;
            }
        });
        locationId=organizeDetails.getLocation_id();
        tv_companyPlace.setText(organizeDetails.getLocation_name());
        et_address.setText(organizeDetails.getPlace());
        // Joins the welfare ids with commas and then cuts the last character: ids 3 and 7 build
        // "3,7," and leave "3,7".
        StringBuilder sb0=new StringBuilder();
        for (int i = 0; i < organizeDetails.getWelfare().size(); i++) {
            sb0.append(organizeDetails.getWelfare().get(i)+",");
        }
        if (sb0.length() > 0) {
            welfareId=""+sb0.toString().substring(0,sb0.toString().length()-1);
        } else {
            welfareId="";
        }
        // The label comes from getWelfare_arr().toString(); confirming the welfare dialog later
        // replaces it with names separated by two spaces.
        tv_welfare.setText(organizeDetails.getWelfare_arr().toString());
        Glide.with(this).asBitmap().load(organizeDetails.getLicense_img()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Converts the saved license to Base64 as soon as it loads, so an unchanged
                // license can be resubmitted without picking it again.
                companyLicense=VeltanexUtil.bitmapToBase64(resource);
                iv_license.setImageBitmap(resource);
            }
        });
        et_content.setText(organizeDetails.getContent());
        // Each saved photo URL becomes an ImageItem in the grid at once, but its Base64 string
        // joins imgs only when its own Glide load completes.
        for (int i = 0; i < organizeDetails.getImg_list().size(); i++) {
            ImageItem imageItem=new ImageItem();
            imageItem.path=organizeDetails.getImg_list().get(i);
            selImageList.add(imageItem);
            Glide.with(this).asBitmap().load(imageItem.path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imgs.add(VeltanexUtil.bitmapToBase64(resource));
                }
            });
        }
        //显示选择返回图片
        imagePickerAdapter.setImages(selImageList);
    }

    private void initWidget() {
        //选择框
        selImageList = new ArrayList<>();
        imagePickerAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);

        //图片删除监听
        imagePickerAdapter.setOnItemDelListener(new ImagePickerAdapter.OnItemDelListener() {
            @Override
            public void onItemDel(int position) {
                // imgs and selImageList lose the same index here, which relies on the two lists
                // being in step.
                imgs.remove(position);
                selImageList.remove(position);
                //显示选择返回图片
                imagePickerAdapter.setImages(selImageList);
            }
        });

        imagePickerAdapter.setOnItemClickListener(this);

        // Three columns; fixed size is declared and nested scrolling is turned off for the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(imagePickerAdapter);
    }

    /*
    * 获取福利数据
    * */
    private void getWelfaresData() {
        // Sends no parameters; the parsed items are appended to welfares rather than replacing it.
        OkGo.<String>post(ApiConstant.recruit_welfare).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String info = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            // The TypeToken supplies the generic type, so Gson builds a List of
                            // Welfare and not raw maps.
                            welfares.addAll((List<Welfare>) gson.fromJson(jsonArray.toString(), new TypeToken<List<Welfare>>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // No message is shown on failure; the welfare dialog then has no chips.
                        super.onError(response);
                    }
                });
    }

    /**
     * Shows the dialog only while the activity is not finishing, but returns it either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping the add cell offers camera or album; tapping a photo opens the preview.
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        // Camera path: the remaining quota is set first, for example 6 minus 2
                        // selected gives 4, and cropping is turned off so the shot returns
                        // unedited.
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            ImagePicker.getInstance().setCrop(false);
                            Intent intent = new Intent(CompanyAuthingActivity.this, ImageGridActivity.class);
                            // Asks ImageGridActivity to open the camera at once instead of the
                            // grid.
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            // Album path: sets the same quota but leaves the crop setting as it
                            // was last set on the shared ImagePicker instance.
                            Intent intent1 = new Intent(CompanyAuthingActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;
                    }
                }
            }, names);
        } else {
            // Opens the preview-with-delete screen on the adapter's current list at the tapped
            // index; the edited list returns under REQUEST_CODE_PREVIEW with RESULT_CODE_BACK.
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }


    /**
     * 弹出选择头像，拍照图片，从相册选取对话框
     */
    private void initDialogChooseImage() {
        // The album or camera result from this chooser comes back to onActivityResult under the
        // RxPhotoTool request codes handled there.
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();

    }

    @OnClick({R.id.iv_logo, R.id.iv_selectCity, R.id.iv_selectWelfare, R.id.iv_license, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_logo://机构logo
                // imgTag must be set before the chooser opens, because the shared result branches
                // in onActivityResult read it.
                imgTag = "logo";
                initDialogChooseImage();
                break;
            case R.id.iv_selectCity://城市选择
                // Created once; its callback stores the area id and shows province, city and
                // region run together with no separator.
                if (popupWindowCity == null) {
                    popupWindowCity = new PopupWindowCity(this);
                    popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
                        @Override
                        public void selectCallBack(String province, String city, String region, String areaId) {
                            locationId = areaId;
                            tv_companyPlace.setText(province + city + region);
                        }
                    });
                }
                popupWindowCity.ShowPickerView();
                break;
            case R.id.iv_selectWelfare:
                showWelfareDialog(view);
                break;
            case R.id.iv_license://经营资质
                imgTag = "license";
                initDialogChooseImage();
                break;
            case R.id.tv_submit://提交数据
                // Ignores taps after a successful submission.
                if (isSubmit){
                    return;
                }
                submitDatas();
                break;
        }
    }

    /**
     * Stops at the first missing field with an error toast, checking logo, region, address,
     * welfare, license, description and photos in that order.
     */
    private void submitDatas() {
        if (bitmap_logo == null) {
            RxToast.error("机构logo不能为空");
            return;
        }
        // The logo is encoded before the remaining checks, so this work runs even when a later
        // check fails.
        String companyLogo = VeltanexUtil.bitmapToBase64(bitmap_logo);
        if (TextUtils.isEmpty(tv_companyPlace.getText().toString().trim())) {
            RxToast.error("机构位置不能为空");
            return;
        }
        String place = et_address.getText().toString();
        if (TextUtils.isEmpty(place.trim())) {
            RxToast.error("机构地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(tv_welfare.getText().toString().trim())) {
            RxToast.error("机构福利不能为空");
            return;
        }
        if (companyLicense==null) {
            RxToast.error("经营许可证不能为空");
            return;
        }
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            RxToast.error("机构简介不能为空");
            return;
        }
        // The photo check counts grid items, while the uploaded photo data comes from imgs.
        if (selImageList == null||selImageList.size()==0) {
            RxToast.error("机构图片不能为空");
            return;
        }
        final Map<String, String> params = new HashMap<>();
        // Adds one key per Base64 string, for example two strings give imgdata[0] and imgdata[1];
        // no key is added when imgs is empty.
        if (imgs.size() != 0) {
            String imgArr[] = imgs.toArray(new String[0]);
            for (int i = 0; i < imgArr.length; i++) {
                params.put("imgdata[" + i + "]", imgArr[i]);
            }
        }
        // The token and user id come from SPUtils; welfare is the comma-joined id string.
        OkGo.<String>post(ApiConstant.organize_setAuth).tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("organizeId", organizeId)
                .params("companyLogo", companyLogo)
                .params("locationId", locationId)
                .params("place", place)
                .params("welfare", welfareId)//福利ID列表，ID之间用逗号分隔
                .params("licenseImg", companyLicense)
                .params("content", content)
                .params(params)//机构图片集合
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                        // The dialog cannot be cancelled while the submission runs.
                        loadingDialog.setCancelable(false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String info = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            // Cancelling is enabled again before dismissing, because the same
                            // loadingDialog is reused by other requests and compressions.
                            loadingDialog.setCancelable(true);
                            loadingDialog.dismiss();
                            // Only status 200 counts as success; the server's msg is shown in both
                            // cases.
                            if (jsonObject.getInt("status") == 200) {
                                RxToast.success(jsonObject.getString("msg"));
                                isSubmit=true;
                                finish();
                            } else {
                                RxToast.error(jsonObject.getString("msg"));
                                isSubmit=false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isSubmit=false;
                        loadingDialog.dismiss();
                    }
                });
    }

    //福利选择对话框
    private void showWelfareDialog(View view) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_flexbox_welfare, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and is as
        // tall as its content.
        final PopupWindow popupWindow = new PopupWindow(-1, -2);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(dialogView);
        popupWindow.setOutsideTouchable(true);
        // Restores full window opacity, which undoes the 0.7 dimming applied just before the popup
        // is shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                VeltanexUtil.changeWindowAlfa(1.0f, view.getContext());
            }
        });
        //将可选内容与ViewGroup绑定
        FlexboxLayout flexboxLayout = dialogView.findViewById(R.id.flexbox);
        // A new chip is built for every welfare each time the dialog opens, styled from that
        // Welfare's current selected flag.
        for (int i = 0; i < welfares.size(); i++) {
            TextView textView = createNewFlexItemTextView(welfares.get(i));
            flexboxLayout.addView(textView);
        }
        //取消按钮
        dialogView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            // Cancel only closes the popup; flags toggled meanwhile stay on the Welfare objects,
            // while tv_welfare and welfareId keep their earlier values.
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ((TextView) dialogView.findViewById(R.id.tvTitle)).setText("福利选择");
        //完成按钮
        dialogView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                // sb collects names for display and sb0 collects ids; selecting A with id 2 and B
                // with id 5 gives "A  B  " and "2,5" once the trailing comma is cut.
                StringBuilder sb = new StringBuilder();
                StringBuilder sb0 = new StringBuilder();
                for (int i = 0; i < welfares.size(); i++) {
                    if (welfares.get(i).isSelected()) {
                        sb.append(welfares.get(i).getWelfare_name() + "  ");
                        sb0.append(welfares.get(i).getId() + ",");
                    }
                }
                tv_welfare.setText(sb.toString());
                if (sb0.length() > 0) {
                    welfareId=""+sb0.toString().substring(0, sb0.toString().length() - 1);
                } else {
                    welfareId="";
                }
            }
        });
        VeltanexUtil.changeWindowAlfa(0.7f, view.getContext());
        // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 | 1), which centers the popup along
        // the bottom of the window.
        popupWindow.showAtLocation(view, 81, 0, 0);
    }

    private TextView createNewFlexItemTextView(final Welfare welfare) {
        TextView textView = new TextView(this);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap flips both the background and the Welfare's selected flag; the popup's
                // submit button later reads the flag.
                if (welfare.isSelected()) {
                    view.setBackgroundResource(R.drawable.round20dp_white_bg);
                    welfare.setSelected(false);
                } else {
                    view.setBackgroundResource(R.drawable.round20dp_red2_bg);
                    welfare.setSelected(true);
                }
            }
        });
        textView.setGravity(Gravity.CENTER);
        textView.setText(welfare.getWelfare_name());
        textView.setTextSize(16);
        textView.setTextColor(getResources().getColor(R.color.red3));
        // The starting background matches the flag, so earlier choices show as selected when the
        // dialog opens again.
        if (welfare.isSelected()) {
            textView.setBackgroundResource(R.drawable.round20dp_red2_bg);
        } else {
            textView.setBackgroundResource(R.drawable.round20dp_white_bg);
        }
        // Padding is 8dp left and right and 4dp top and bottom, converted to pixels.
        int paddingTopBottomWidth = DimenUtil.dip2px(4F);
        int paddingLeftRightWidth = DimenUtil.dip2px(8F);
        ViewCompat.setPaddingRelative(textView, paddingLeftRightWidth, paddingTopBottomWidth, paddingLeftRightWidth, paddingTopBottomWidth);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int rightMargin = DimenUtil.dip2px(6F);
        int topMargin = DimenUtil.dip2px(6F);
        // Margins are 6dp on the left, right and top and 0 at the bottom.
        layoutParams.setMargins(rightMargin, topMargin, rightMargin, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Crop result from initUCrop: Glide decodes the cropped file, which becomes both the
            // shown logo and bitmap_logo; on RESULT_ERROR, the error is read but not used.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    Uri resultUri = UCrop.getOutput(data);
                    Glide.with(this).asBitmap().load(resultUri).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            iv_logo.setImageBitmap(resource);
                            bitmap_logo=resource;
                        }
                    });
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            // From the album, a logo goes through the square crop first; a license is shown at
            // once and compressed, so that companyLicense becomes Base64 of the compressed file.
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://选择相册之后的处理
                if (resultCode == RESULT_OK) {
                    if (imgTag.equals("logo")){
                        initUCrop(data.getData());
                    }else {
                        Glide.with(this).load(data.getData())
                                .apply(VeltanexUtil.getGlideOptions()).into(iv_license);
                        compressSingle(RxPhotoTool.getImageAbsolutePath(CompanyAuthingActivity.this, data.getData()));
                    }
                }
                break;
            // The camera image URI is read from RxPhotoTool's static imageUriFromCamera rather
            // than from data.
            case RxPhotoTool.GET_IMAGE_BY_CAMERA://拍照
                if (resultCode == RESULT_OK) {
                    if (imgTag.equals("logo")){
                        initUCrop(RxPhotoTool.imageUriFromCamera);
                    }else {
                        Uri imageUri = RxPhotoTool.imageUriFromCamera;
                        Glide.with(this).load(imageUri)
                                .apply(VeltanexUtil.getGlideOptions()).into(iv_license);
                        compressSingle(RxPhotoTool.getImageAbsolutePath(CompanyAuthingActivity.this, imageUri));
                    }
                }
                break;
            // Only updates the logo view; bitmap_logo is not changed here, so submission still
            // sends the previous logo bitmap.
            case RxPhotoTool.CROP_IMAGE://普通裁剪后的处理
                Glide.with(this).load(RxPhotoTool.cropImageUri)
                        .apply(VeltanexUtil.getGlideOptions()).into(iv_logo);
                break;
        }

        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            // Runs after the switch for every result; new items are appended to the grid, and each
            // one is compressed separately, adding its Base64 string to imgs when that finishes.
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                selImageList.addAll(images);
                imagePickerAdapter.setImages(selImageList);
                for (int i = 0; i < images.size(); i++) {
                    compress(images.get(i).path);
                }
            }
        }

        //预览图片返回
        if (resultCode == ImagePicker.RESULT_CODE_BACK && data != null && requestCode == REQUEST_CODE_PREVIEW) {
            // The preview returns the list as it stands after deletions, and that list replaces
            // the grid contents; imgs is not changed here.
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            if (images != null) {
                selImageList.clear();
                selImageList.addAll(images);
                imagePickerAdapter.setImages(selImageList);
            }
        }
    }

    /********************   UCrop 图片裁剪支持     ********************/
    //开始裁剪
    private void initUCrop(Uri uri) {

        /*
         * 设置缓存图片名称，存放路径
         */
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        // Names the crop output after the current second plus ".jpeg" in the cache directory, so
        // two crops within the same second share a file name.
        long time = System.currentTimeMillis();
        String time1 = df.format(new Date(time));
        String fileName = time1 + ".jpeg";
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), fileName));

        /*
         * 裁剪参数配置
         */
        UCrop.Options options = new UCrop.Options();

        /*
         * 允许手势缩放或旋转
         */
        options.setAllowedGestures(1, 2, 3);
        // The toolbar and status bar colors of the crop screen come from the app's primary colors.
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));//标题栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));//状态栏颜色
        // Allows zooming up to 5x, and the image animates back into the crop bounds over 666 ms.
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // Square ratio with output capped at 1000 by 1000 pixels; starting from this activity
        // sends the result back under UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)//裁剪框比例
                .withMaxResultSize(1000, 1000)//裁剪区域大小
                .withOptions(options)
                .start(this);
    }

    /**
     * 多张压缩
     */
    private void compress(String path) {
        // Each call runs its own Luban job with an ignoreBy threshold of 100, and results are
        // appended to imgs in the order they finish.
        Luban.with(this)
                .load(path)
                //设置忽略压缩大小
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Excludes empty paths and GIFs from compression, matching the extension
                        // in any letter case.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    // Every call shows the shared loading dialog.
                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动loading UI
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        imgs.add(VeltanexUtil.imageToBase64(file.getPath()));
                        // The Base64 text of the compressed file is appended, and the dialog is
                        // closed.
                        loadingDialog.dismiss();
                    }

                    // A failed compression only closes the dialog; no entry is added to imgs.
                    @Override
                    public void onError(Throwable e) {
                        //压缩出错时调用
                        loadingDialog.dismiss();
                    }
                })
                //启动压缩
                .launch();
    }

    /**
     * 单张压缩
     */
    private void compressSingle(String path) {
        // Same Luban setup as compress, but the result overwrites companyLicense instead of
        // appending to a list.
        Luban.with(this)
                .load(path)
                //设置忽略压缩大小
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动loading UI
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        companyLicense = VeltanexUtil.imageToBase64(file.getAbsolutePath());
                        // The newest license replaces any earlier value, including one loaded by
                        // updateUI.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //压缩出错时调用
                        loadingDialog.dismiss();
                    }
                })
                //启动压缩
                .launch();
    }

}
