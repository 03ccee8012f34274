/*
 * A form screen for creating or editing an organisation record: it validates the inputs and posts
 * them, with the logo and gallery images encoded as base64 strings. When the "organizeId" extra is
 * not "0", the screen loads the saved details and fills the form; otherwise it starts empty. The
 * logo is cropped through UCrop and kept as a bitmap, while up to six gallery images are held in
 * selImageList with their base64 data in imgs, index for index. Picker results, preview edits and
 * deletions change both lists together so that submitDatas can send imgs in the same order as the
 * grid.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.yalantis.ucrop.UCropActivity;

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

/**
 * Implements the adapter's item-click callback so that grid taps arrive in onItemClick below, with
 * the add tile reported as IMAGE_ITEM_ADD.
 */
public class CompanyAddActivity extends EditBaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Position value that onItemClick treats as a tap on the add tile rather than on an existing
     * image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes for the image grid picker and the preview screen; the second switch in
     * onActivityResult checks them against the returned result code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_welfare)
    TextView tv_welfare;
    @BindView(R.id.company_logo)
    ImageView company_logo;
    @BindView(R.id.et_companyName)
    EditText et_companyName;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_jobRule)
    TextView tv_jobRule;
    @BindView(R.id.iv_auth)
    ImageView iv_auth;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_companyPlace)
    TextView tv_companyPlace;

    /**
     * Holds the most recent list returned by the picker or the preview screen; it is only used
     * inside onActivityResult.
     */
    private List<ImageItem> images = null;
    private ImagePickerAdapter imagePickerAdapter;

    private List<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 6; //允许选择图片最大数

    /**
     * Set only when a Glide load of the saved or cropped logo finishes; submitDatas rejects the
     * form while it is null and encodes it at submit time.
     */
    private Bitmap bitmap_logo;
    /**
     * Area id sent as locationId; it comes from the loaded details or from the city picker
     * callback.
     */
    private String locationId;
    /**
     * "0" selects add mode; any other value is sent back on save as organizeId and triggers the
     * details load.
     */
    private String organizeId;
    private OrganizeDetails organizeDetails;
    /**
     * Comma-joined welfare ids with no trailing comma, or "" when none are chosen.
     */
    private String welfareId;
    /**
     * Base64 data for each image, kept at the same index as its entry in selImageList; "" marks an
     * image whose data is not ready yet.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Filled once by getWelfaresData; each Welfare also carries its own selected flag, which the
     * welfare popup reads and toggles.
     */
    private List<Welfare> welfares = new ArrayList<>();
    /**
     * Becomes true only after a save the server accepts, and blocks further submit taps.
     */
    private boolean isSubmit = false;
    private PopupWindowCity popupWindowCity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_add);
        ButterKnife.bind(this);
        organizeId = getIntent().getStringExtra("organizeId");
        // In edit mode the details are requested here, but the response is handled after onCreate
        // returns, so initWidget has already created selImageList and the adapter that updateUI
        // fills.
        if (!organizeId.equals("0")) {
            initCommonHead("编辑机构");
            getOrganizeDetails();
        } else {
            initCommonHead("添加机构");
        }

        initWidget();
        getWelfaresData();
    }

    /**
     * Posts the organisation id and maps the "data" object into organizeDetails, then fills the
     * form; a JSON error only logs and leaves the form as it is.
     */
    private void getOrganizeDetails() {
        OkGo.<String>post(ApiConstant.organize_detail).tag(this)
                .params("organizeId", organizeId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // loadingDialog comes from EditBaseActivity and stays up until success or
                        // error dismisses it.
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // The fields sit under "data", so the wrapper object is replaced
                            // before Gson maps it.
                            jsonObject = jsonObject.getJSONObject("data");
                            organizeDetails = gson.fromJson(jsonObject.toString(), OrganizeDetails.class);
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

    /**
     * Copies organizeDetails into every field and seeds the image lists; it needs selImageList and
     * imagePickerAdapter from initWidget.
     */
    private void updateUI() {
        // Any is_auth value other than "3" shows the warning icon and a link that opens
        // CompanyAuthingActivity for this organisation.
        if (!organizeDetails.getIs_auth().equals("3")) {
            iv_auth.setImageResource(R.mipmap.icon_warning);
            String string = "该机构暂未认证，您可以" + "去认证";

            SpannableString spannableString = new SpannableString(string);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(com.vondear.rxui.R.color.blue));
            // The clickable and coloured spans both start at the end of the fixed prefix, so only
            // the trailing link text responds and turns blue.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CompanyAddActivity.this, CompanyAuthingActivity.class);
                    intent.putExtra("organizeId", organizeId);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    //去除超链接的下划线
                    textPaint.setUnderlineText(false);
                }
            }, "该机构暂未认证，您可以".length(), string.length(), 18);
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            tv_jobRule.setMovementMethod(LinkMovementMethod.getInstance());
            spannableString.setSpan(colorSpan, "该机构暂未认证，您可以".length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_jobRule.setText(spannableString);
        }
        et_companyName.setText(organizeDetails.getCompany_name());
        // Until this load completes bitmap_logo stays null, so an early submit in edit mode is
        // rejected with the empty-logo message.
        Glide.with(this).asBitmap().load(organizeDetails.getCompany_logo()).apply(VeltanexUtil.getGlideOptions()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                company_logo.setImageBitmap(bitmap);
                bitmap_logo = bitmap;
            }
        });
        locationId = organizeDetails.getLocation_id();
        tv_companyPlace.setText(organizeDetails.getLocation_name());
        et_address.setText(organizeDetails.getPlace());
        // Joins the saved welfare ids the same way as the welfare popup: ids 3 and 7 build "3,7,"
        // and the trailing comma is cut to give "3,7"; an empty list gives "".
        StringBuilder idBuilder = new StringBuilder();
        for (int i = 0; i < organizeDetails.getWelfare().size(); i++) {
            idBuilder.append(organizeDetails.getWelfare().get(i) + ",");
        }
        welfareId = idBuilder.length() > 0
                ? "" + idBuilder.toString().substring(0, idBuilder.toString().length() - 1)
                : "";
        tv_welfare.setText(organizeDetails.getWelfare_arr().toString());
        et_content.setText(organizeDetails.getContent());

        // Existing images are added by URL with an empty placeholder in imgs. Each placeholder is
        // filled when its Glide load finishes, so imgs can hold empty entries until every load
        // completes.
        for (int i = 0; i < organizeDetails.getImg_list().size(); i++) {
            final ImageItem imageItem = new ImageItem();
            imageItem.path = organizeDetails.getImg_list().get(i);
            selImageList.add(imageItem);
            imgs.add("");
            // Each finished load is encoded and stored through setImgData, which finds the slot by
            // matching path, so loads may finish in any order.
            Glide.with(this).asBitmap().load(imageItem.path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    setImgData(imageItem.path, VeltanexUtil.bitmapToBase64(bitmap));
                }
            });

        }
        imagePickerAdapter.setImages(selImageList);
    }

    /**
     * Creates selImageList and the grid adapter; both must exist before updateUI or any picker
     * result touches them.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        imagePickerAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        imagePickerAdapter.setOnItemDelListener(new ImagePickerAdapter.OnItemDelListener() {
            @Override
            public void onItemDel(int position) {
                // Removing the same index from both lists keeps imgs aligned with selImageList.
                imgs.remove(position);
                selImageList.remove(position);
                imagePickerAdapter.setImages(selImageList);
            }
        });
        imagePickerAdapter.setOnItemClickListener(this);
        // Three-column grid; nested scrolling is turned off so the grid scrolls with its parent
        // instead of on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(imagePickerAdapter);
    }

    /**
     * Loads the welfare choices once per screen; if the popup opens before this returns, it shows
     * no items.
     */
    private void getWelfaresData() {
        OkGo.<String>post(ApiConstant.recruit_welfare).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            // Appends rather than replaces, so welfare objects and their selected
                            // flags persist across popup openings.
                            welfares.addAll(gson.fromJson(jsonArray.toString(), new TypeToken<List<Welfare>>() {
                            }.getType()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * The dialog is only shown while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 图片点击回调
     */
    @Override
    public void onItemClick(View v, int position) {
        // Choosing camera or album opens ImageGridActivity with a limit equal to the remaining
        // free slots.
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (i) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            ImagePicker.getInstance().setCrop(false);
                            Intent intent = new Intent(CompanyAddActivity.this, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent1 = new Intent(CompanyAddActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;
                        default:
                            break;
                    }
                }
            }, names);
        } else {
            // Tapping an existing image opens the preview screen with the adapter's current list;
            // the edited list returns under RESULT_CODE_BACK.
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    private void initDialogChooseImage() {
        new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE).show();
    }

    @OnClick({R.id.company_logo, R.id.iv_selectWelfare, R.id.tv_submit, R.id.iv_selectCity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The city picker is created on first use and reused; its callback overwrites
            // locationId and shows province, city and street joined together.
            case R.id.iv_selectCity:
                if (popupWindowCity == null) {
                    popupWindowCity = new PopupWindowCity(this);
                    popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
                        @Override
                        public void selectCallBack(String province, String city, String street, String areaId) {
                            locationId = areaId;
                            tv_companyPlace.setText(province + city + street);
                        }
                    });
                }
                popupWindowCity.ShowPickerView();
                break;
            case R.id.company_logo:
                initDialogChooseImage();
                break;
            case R.id.iv_selectWelfare:
                showWelfareDialog(view);
                break;
            case R.id.tv_submit:
                // Once a save has succeeded, further submit taps return here without sending
                // anything.
                if (isSubmit) {
                    return;
                }
                submitDatas();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one with its own toast; only
     * when all pass are the logo and images encoded and posted.
     */
    private void submitDatas() {
        String companyName = et_companyName.getText().toString();
        if (TextUtils.isEmpty(companyName.trim())) {
            RxToast.error("机构名称不能为空");
            return;
        }
        if (bitmap_logo == null) {
            RxToast.error("机构logo不能为空");
            return;
        }
        String companyLogo = VeltanexUtil.bitmapToBase64(bitmap_logo);
        // The location and welfare checks read the displayed text, not locationId or welfareId.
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
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            RxToast.error("机构简介不能为空");
            return;
        }
        // At least one gallery image is required, even if its data in imgs is still "".
        if (selImageList == null || selImageList.size() == 0) {
            RxToast.error("机构图片不能为空");
            return;
        }
        Map<String, String> imgMaps = new HashMap<>();
        // Only non-empty entries of imgs are sent. Keys are array-style and numbered in order, so
        // two images give imgdata[0] and imgdata[1].
        if (imgs.size() > 0) {
            String[] strings = imgs.toArray(new String[]{});
            int n = 0;
            for (int i = 0; i < strings.length; i++) {
                if (!TextUtils.isEmpty(strings[i])) {
                    // n only advances for kept entries, so imgs of "a", "" and "b" produce
                    // imgdata[0]=a and imgdata[1]=b with no gap.
                    imgMaps.put("imgdata" + "[" + n++ + "]", strings[i]);
                }
            }
        }
        // The organisation id is only sent in edit mode, so a request without it stands for a new
        // record.
        if (!organizeId.equals("0")) {
            imgMaps.put("organizeId", organizeId);
        }

        // The id lists and base64 strings are sent as form parameters together with the stored
        // token and user id.
        OkGo.<String>post(ApiConstant.organize_doSaveAuth).tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("companyName", companyName)
                .params("companyLogo", companyLogo)
                .params("locationId", locationId)
                .params("place", place)
                .params("welfare", welfareId)
                .params("content", content)
                .params(imgMaps)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                        // The dialog cannot be cancelled while the save is in flight; onSuccess
                        // makes it cancellable again before dismissing.
                        loadingDialog.setCancelable(false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        loadingDialog.setCancelable(true);
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Only status 200 counts as success and closes the screen; any other
                            // status shows the server's msg and allows another submit.
                            if (jsonObject.getInt("status") == 200) {
                                isSubmit = true;
                                RxToast.success(jsonObject.getString("msg"));
                                finish();
                            } else {
                                isSubmit = false;
                                RxToast.error(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isSubmit = false;
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Builds a bottom popup of welfare chips from welfares each time it opens and dims the window
     * to 0.7 alpha while it shows.
     */
    private void showWelfareDialog(View view) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_flexbox_welfare, null);

        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touches enabled, so tapping outside dismisses it and the dismiss
        // listener restores full alpha.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(inflate);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                VeltanexUtil.changeWindowAlfa(1f, view.getContext());
            }
        });
        FlexboxLayout flexbox = inflate.findViewById(R.id.flexbox);

        // Each chip reflects and edits the selected flag on its Welfare object, so taps change
        // that state directly and Cancel does not undo them.
        for (int i = 0; i < welfares.size(); i++) {
            TextView welfareView = createNewFlexItemTextView(welfares.get(i));
            flexbox.addView(welfareView);
        }
        inflate.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ((TextView) inflate.findViewById(R.id.tvTitle)).setText("福利选择");
        inflate.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm rebuilds both the displayed names and welfareId from every welfare
                // currently marked selected.
                popupWindow.dismiss();
                StringBuilder stringBuilder_welfare = new StringBuilder();
                StringBuilder idBuilder = new StringBuilder();
                for (int i = 0; i < welfares.size(); i++) {
                    if (welfares.get(i).isSelected()) {
                        // Names are separated by two spaces for display; ids are comma-separated
                        // and the last comma is removed below.
                        stringBuilder_welfare.append(welfares.get(i).getWelfare_name() + "  ");
                        idBuilder.append(welfares.get(i).getId() + ",");
                    }
                }
                tv_welfare.setText(stringBuilder_welfare.toString());
                // drop the trailing comma, if anything was selected
                welfareId = idBuilder.length() > 0
                        ? "" + idBuilder.toString().substring(0, idBuilder.toString().length() - 1)
                        : "";
            }
        });

        VeltanexUtil.changeWindowAlfa(0.7f, view.getContext());

        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Creates one chip for a welfare; a tap flips the object's selected flag and swaps the
     * background between the white and red drawables.
     */
    private TextView createNewFlexItemTextView(final Welfare welfare) {
        TextView textView = new TextView(this);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (welfare.isSelected()) {
                    v.setBackgroundResource(R.drawable.round20dp_white_bg);
                    welfare.setSelected(false);
                } else {
                    v.setBackgroundResource(R.drawable.round20dp_red2_bg);
                    welfare.setSelected(true);
                }
            }
        });
        textView.setGravity(Gravity.CENTER);
        textView.setText(welfare.getWelfare_name());
        textView.setTextSize(16);
        textView.setTextColor(getResources().getColor(R.color.red3));
        if (welfare.isSelected()) {
            textView.setBackgroundResource(R.drawable.round20dp_red2_bg);
        } else {
            textView.setBackgroundResource(R.drawable.round20dp_white_bg);
        }

        // Padding of 8 dp left and right and 4 dp top and bottom, converted to pixels.
        int vertical = DimenUtil.dip2px(4);
        int horizontal = DimenUtil.dip2px(8);
        ViewCompat.setPaddingRelative(textView, horizontal, vertical, horizontal, vertical);

        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginLr = DimenUtil.dip2px(6);
        int marginBottom = DimenUtil.dip2px(6);
        // 6 dp margins on the left, top and right, with no bottom margin.
        lp.setMargins(marginLr, marginBottom, marginLr, 0);
        textView.setLayoutParams(lp);
        return textView;
    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UCrop.REQUEST_CROP://裁剪结果回调
                if (resultCode == RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);
                    Glide.with(this).asBitmap().load(resultUri).apply(VeltanexUtil.getGlideOptions()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            company_logo.setImageBitmap(bitmap);
                            bitmap_logo = bitmap;
                        }
                    });
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR://裁剪异常回调
                UCrop.getError(data);
                break;
            case 5001://拍照回调
                // The camera result carries no data, so the photo is read from the URI kept by
                // RxPhotoTool and handed to UCrop.
                if (resultCode == RESULT_OK) {
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case 5002://相册获取回调
                if (resultCode == RESULT_OK) {
                    initUCrop(data.getData());
                }
                break;
            case 5003://自定义裁剪回掉
                // This path loads the crop URI straight into the view and does not set
                // bitmap_logo.
                Glide.with(this).load(RxPhotoTool.cropImageUri).apply(VeltanexUtil.getGlideOptions()).into(company_logo);
                break;
            default:
                break;

        }
        // Runs for every result, even after the first switch has handled it; the extra requestCode
        // checks keep picker and preview results apart.
        switch (resultCode) {
            case ImagePicker.RESULT_CODE_ITEMS:
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        // New picks are appended to the current list. Each one gets an empty
                        // placeholder in imgs, filled with its base64 when compression finishes.
                        selImageList.addAll(images);
                        // New picks are added after the existing ones, so their placeholders in
                        // imgs are added in the same order to keep the indices matched.
                        imagePickerAdapter.setImages(selImageList);
                        for (int i = 0; i < images.size(); i++) {
                            imgs.add("");
                            compress(images.get(i).path);
                        }
                    }
                }
                break;
            case ImagePicker.RESULT_CODE_BACK:
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                    if (images != null) {
                        List<String> keptImgs = new ArrayList<>();
                        for (int i = 0; i < images.size(); i++) {
                            // The kept data is read by path before selImageList is cleared,
                            // because getImgData searches the old list; images deleted in preview
                            // drop out and their data is lost.
                            keptImgs.add(getImgData(images.get(i).path));
                        }
                        imgs.clear();
                        imgs.addAll(keptImgs);
                        selImageList.clear();
                        selImageList.addAll(images);
                        imagePickerAdapter.setImages(selImageList);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts UCrop on the picked image with a square 1:1 crop, limits the result to 1000 by 1000
     * pixels, and writes it to a timestamped file in the cache directory.
     */
    private void initUCrop(Uri uri) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String name = df.format(new Date(time));
        //设置裁剪意图并启动UCrop,设置图片名称和目录
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), name + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        /*
         * 是否能调整裁剪框
         *
         * ALL 都可以调整
         *
         * NONE 不能调整,默认
         *
         * ROTATE 只能转动
         *
         * SCALE 只能缩放
         * */
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        // 设置最大缩放比例
        options.setMaxScaleMultiplier(5);
        // 设置图片在切换比例时的动画时长
        options.setImageToCropBoundsAnimDuration(666);
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }


    /**
     * @param partPath 需要上传的图片路径
     */
    private void compress(final String partPath) {
        Luban.with(this)
                .load(partPath)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The entry is stored at the position of its path in selImageList.
                        setImgData(partPath, VeltanexUtil.imageToBase64(file.getPath()));
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        setImgData(partPath, VeltanexUtil.imageToBase64(partPath));
                        loadingDialog.dismiss();
                    }
                }).launch();

    }

    /**
     * Writes data into imgs at every index whose path matches; if the image was removed before
     * compression finished, nothing is stored.
     */
    private void setImgData(String path, String data) {
        for (int i = 0; i < selImageList.size(); i++) {
            if (TextUtils.equals(selImageList.get(i).path, path)) {
                imgs.set(i, data);
            }
        }
    }

    /**
     * Returns the data at the first index with a matching path, or "" when no image has that path.
     */
    private String getImgData(String path) {
        for (int i = 0; i < selImageList.size(); i++) {
            if (TextUtils.equals(selImageList.get(i).path, path)) {
                return imgs.get(i);
            }
        }
        return "";
    }

}
