/*
 * Lets the user edit an institution profile that already exists. On create it fetches the record
 * named by the recruitId extra, fills the form from it, and loads the welfare catalog. The user
 * can replace the logo through a chooser, a square uCrop and a Glide decode. They can pick a
 * region in a city popup, toggle welfare tags in a bottom popup, and add or preview gallery
 * images. Each image is compressed with Luban and kept as a Base64 string in imgs, beside the
 * ImageItem list the grid shows. submitDatas checks the form field by field, then posts the values
 * and one imgdata[i] entry per string in imgs to the save endpoint.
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
import com.veltanex.veltanex.bean.JobDetail;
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import de.hdodenhof.circleimageview.CircleImageView;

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
 * Implements the adapter's click callback, so taps on grid cells reach onItemClick with either
 * IMAGE_ITEM_ADD or the index of the tapped image.
 */
public class MyCompanyAuthedActivity extends EditBaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position that onItemClick compares against to tell the add cell apart from a real image
     * cell.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * onActivityResult accepts a 1004 result only for this request code and reads its items from
     * the extra_result_items extra.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * onActivityResult accepts a 1005 result only for this request code and reads the returned
     * list from the extra_image_items extra.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_welfare)
    TextView tv_welfare;
    @BindView(R.id.tv_companyPlace)
    TextView tv_companyPlace;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_companyName)
    EditText et_companyName;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.company_logo)
    CircleImageView company_logo;
    @BindView(R.id.et_address)
    EditText et_address;


    private ImagePickerAdapter imagePickerAdapter;
    private List<ImageItem> selImageList; //当前选择的所有图片
    private List<ImageItem> images = null;
    /**
     * Used both as the adapter's cap and to work out the remaining picks: with 2 images already
     * chosen, the picker allows 6 - 2 = 4 more.
     */
    private int maxImgCount = 6;               //允许选择图片最大数

    /**
     * Created on the first city tap and reused after that, so its callback is registered only
     * once.
     */
    private PopupWindowCity popupWindowCity;

    /**
     * Base64 strings of the compressed images, sent as imgdata[0], imgdata[1], and so on. It is
     * filled from compression callbacks in the order the images joined selImageList, and
     * onItemDel removes the same index from both.
     */
    private List<String> imgs = new ArrayList<>();

    /**
     * Read from the launching intent and sent with both the detail request and the save request.
     */
    private String recruitId;
    /**
     * Set to true only after a status-200 save, just before finish(), so a later submit tap
     * returns at once; onError sets it back to false.
     */
    private boolean isSubmit = false;
    private Uri resultUri;
    /**
     * Assigned only when Glide finishes decoding a cropped logo. submitDatas refuses to send while
     * it is null, and updateUI loads the server logo into the view without setting this field.
     */
    private Bitmap bitmap_logo;
    /**
     * Catalog filled by getWelfaresData. Each Welfare carries its own selected flag, which the
     * popup toggles and keeps between openings.
     */
    private List<Welfare> welfares = new ArrayList<>();

    /**
     * Server id behind the text in tv_companyPlace; set from the fetched record and again by the
     * city popup callback.
     */
    private String locationId;
    /**
     * Comma-separated welfare ids with no trailing comma, as sent in the welfare parameter; an
     * empty selection gives "".
     */
    private String welfareId;

    private JobDetail jobDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_company_authed);
        ButterKnife.bind(this);
        initCommonHead("我的机构");

        // Read before initWidget and the requests, because getJobDetails posts it straight away.
        recruitId = getIntent().getStringExtra("recruitId");

        // Must come before getJobDetails, since updateUI appends to selImageList and calls the
        // adapter that initWidget creates.
        initWidget();

        // The two requests run independently. The welfare popup lists whatever welfares holds when
        // it opens, which is nothing if the catalog has not arrived yet.
        getJobDetails();
        getWelfaresData();
    }

    /**
     * Posts recruitId and shows the loading dialog while waiting. It parses the data object into
     * jobDetail with gson and hands it to updateUI. If the body fails to parse, only the stack
     * trace is printed and the form stays empty.
     */
    private void getJobDetails() {
        PostRequest<String> postRequest = OkGo.<String>post(ApiConstant.recruit_detail).tag(this);
        postRequest.params("recruitId", recruitId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    JSONObject data = jsonObject.getJSONObject("data");
                    jobDetail = gson.fromJson(data.toString(), JobDetail.class);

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
     * Copies the fetched record into the form and into the ids and image lists that submitDatas
     * sends, so an untouched form resubmits the stored values.
     */
    private void updateUI() {
        et_companyName.setText(jobDetail.getCompany_name());
        Glide.with(this).load(jobDetail.getCompany_logo()).apply(VeltanexUtil.getGlideOptions()).into(company_logo);
        locationId = jobDetail.getLocation_id();
        tv_companyPlace.setText(jobDetail.getLocation_name());
        et_address.setText(jobDetail.getAddress());
        StringBuilder sb = new StringBuilder();
        // Builds a string with a trailing comma: welfare ids [2, 7] give "2,7,".
        for (int i = 0; i < jobDetail.getWelfare().size(); i++) {
            sb.append(jobDetail.getWelfare().get(i) + ",");
        }
        // Cuts the last character, so "2,7," becomes "2,7"; an empty list leaves the builder empty
        // and gives "".
        welfareId = sb.length() == 0 ? "" : sb.toString().substring(0, sb.toString().length() - 1) + "";
        // Shows the text form of getWelfare_arr() as it is. After the popup is used, names are
        // instead joined with two spaces.
        tv_welfare.setText(jobDetail.getWelfare_arr().toString());
        et_content.setText(jobDetail.getContent());

        // Each server image becomes an ImageItem with only its path set, so the grid shows it next
        // to images picked in this session.
        for (int i = 0; i < jobDetail.getImglist().size(); i++) {
            ImageItem item = new ImageItem();
            item.path = jobDetail.getImglist().get(i);
            selImageList.add(item);
        }
        imagePickerAdapter.setImages(selImageList);

        // Compresses the server images as one batch so their Base64 strings land in imgs. Unlike
        // compress, these callbacks show no loading dialog and ignore errors.
        compressImgs(jobDetail.getImglist());
    }

    private void initWidget() {
        selImageList = new ArrayList<>();
        // The adapter gets this same list instance; every later change calls setImages so the grid
        // redraws.
        imagePickerAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        imagePickerAdapter.setOnItemDelListener(new ImagePickerAdapter.OnItemDelListener() {
            @Override
            public void onItemDel(int position) {
                // Removes the same index from both lists, as CompanyAuthingActivity does.
                imgs.remove(position);
                selImageList.remove(position);
                imagePickerAdapter.setImages(selImageList);
            }
        });
        imagePickerAdapter.setOnItemClickListener(this);

        // Three-column grid; nested scrolling is turned off for it.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(imagePickerAdapter);
    }

    @OnClick({R.id.iv_selectCity, R.id.tv_submit, R.id.iv_selectWelfare, R.id.company_logo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_logo:
                // The chooser's results come back through onActivityResult, which sends camera and
                // album picks on to initUCrop.
                initDialogChooseImage();
                break;
            case R.id.iv_selectCity:
                if (popupWindowCity == null) {
                    popupWindowCity = new PopupWindowCity(this);
                    popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
                        @Override
                        public void selectCallBack(String provinceText, String cityText, String areaText, String id) {
                            locationId = id;
                            tv_companyPlace.setText(provinceText + cityText + areaText);
                        }
                    });
                }
                popupWindowCity.ShowPickerView();
                break;

            case R.id.tv_submit:
                // Ignores taps once a save has succeeded, while the activity is finishing.
                if (isSubmit) {
                    return;
                }
                submitDatas();
                break;

            case R.id.iv_selectWelfare:
                showWelfareDialog(view);
                break;
        }
    }

    /**
     * Checks the fields in a fixed order: name, logo, location, address, welfare, content, images.
     * Each failure shows one toast and returns, so only the first missing field is reported. The
     * request is built only when every check passes.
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
        // The logo is encoded before the remaining checks, so it is converted even when a later
        // field then fails.
        String imgData = VeltanexUtil.bitmapToBase64(bitmap_logo);

        // Location, and below it welfare, are checked through their displayed text rather than
        // through locationId or welfareId.
        String locationtext = tv_companyPlace.getText().toString();
        if (TextUtils.isEmpty(locationtext.trim())) {
            RxToast.error("机构位置不能为空");
            return;
        }

        String address = et_address.getText().toString();
        if (TextUtils.isEmpty(address.trim())) {
            RxToast.error("机构地址不能为空");
            return;
        }

        String welfaretext = tv_welfare.getText().toString();
        if (TextUtils.isEmpty(welfaretext.trim())) {
            RxToast.error("机构福利不能为空");
            return;
        }

        String contentText = et_content.getText().toString();
        if (TextUtils.isEmpty(contentText.trim())) {
            RxToast.error("机构简介不能为空");
            return;
        }

        // At least one grid image is required. With none, the else branch shows a toast and
        // nothing is sent.
        if (selImageList != null && selImageList.size() != 0) {
            Map<String, String> params = new HashMap<>();
            if (imgs.size() != 0) {
                // Each Base64 string gets an indexed key: three strings become imgdata[0],
                // imgdata[1] and imgdata[2].
                String[] strings = imgs.toArray(new String[]{});
                for (int i = 0; i < strings.length; i++) {
                    params.put("imgdata[" + i + "]", strings[i]);
                }
            }

            PostRequest<String> stringPostRequest = OkGo.<String>post(ApiConstant.newRecruit_doSaveAuth).tag(this);
            stringPostRequest.params("token", SPUtils.getToken());
            stringPostRequest.params("userId", SPUtils.getUserID());
            stringPostRequest.params("recruitId", recruitId);
            stringPostRequest.params("companyName", companyName);
            stringPostRequest.params("companyLogo", imgData);
            stringPostRequest.params("locationId", locationId);
            stringPostRequest.params("place", address);
            stringPostRequest.params("welfare", welfareId);
            stringPostRequest.params("content", contentText);
            // The indexed image map is added after the fixed fields, in the same request.
            stringPostRequest.params(params);
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // Made non-cancelable so the dialog cannot be dismissed while the upload runs;
                    // onSuccess makes it cancelable again before dismissing.
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        loadingDialog.setCancelable(true);
                        loadingDialog.dismiss();
                        // Only status 200 counts as saved. Any other status shows the server's msg
                        // and leaves isSubmit false, so the user can fix the form and tap again.
                        if (jsonObject.getInt("status") == 200) {
                            isSubmit = true;
                            finish();
                            RxToast.success(jsonObject.getString("msg"));
                        } else {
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
        } else {
            RxToast.error("机构图片不能为空");
        }
    }


    /**
     * Shows the dialog only while the activity is not finishing, but returns it either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The add cell opens a camera-or-album chooser. Any other position opens the preview-delete
     * screen at that index, with the whole current image list.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            // The camera path turns cropping off on the shared ImagePicker
                            // instance. The album path leaves that setting as it is.
                            ImagePicker.getInstance().setCrop(false);
                            Intent intent = new Intent(MyCompanyAuthedActivity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent1 = new Intent(MyCompanyAuthedActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;
                        default:
                            break;
                    }
                }
            }, names);
        } else {
            Intent intent = new Intent(MyCompanyAuthedActivity.this, ImagePreviewDelActivity.class);
            // The cast needs the adapter's list to be an ArrayList so it can travel as a
            // Serializable extra.
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    private void initDialogChooseImage() {
        RxDialogChooseImage dialog = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialog.show();
    }

    /**
     * Appends the catalog to welfares without a loading dialog. It is called once from onCreate,
     * so the list is filled only once.
     */
    private void getWelfaresData() {
        PostRequest<String> postRequest = OkGo.<String>post(ApiConstant.recruit_welfare).tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    JSONArray data = jsonObject.optJSONArray("data");
                    welfares.addAll(gson.fromJson(data.toString(), new TypeToken<List<Welfare>>() {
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
     * Builds a new full-width, wrap-height popup on each call, with one tag per catalog entry, and
     * dims the window while it is shown.
     */
    private void showWelfareDialog(View view) {

        LayoutInflater lay = LayoutInflater.from(this);
        View dialog = lay.inflate(R.layout.dialog_flexbox_welfare, null);
        final PopupWindow mPopupWindow = new PopupWindow(-1, -2);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setContentView(dialog);
        mPopupWindow.setOutsideTouchable(true);

        // Brings the window alpha back to 1 however the popup closes, whether by cancel, submit or
        // an outside touch.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                VeltanexUtil.changeWindowAlfa(1f, view.getContext());
            }
        });

        FlexboxLayout flexbox = dialog.findViewById(R.id.flexbox);
        // Each tag starts with a background that matches its Welfare's saved selected flag.
        for (int i = 0; i < welfares.size(); i++) {
            flexbox.addView(createNewFlexItemTextView(welfares.get(i)));
        }

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText("福利选择");

        // Toggling a tag changes its Welfare object at once, so the changes stay whichever way the
        // popup closes. Only this button rewrites tv_welfare and welfareId from the flags.
        dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                StringBuilder sb = new StringBuilder();
                StringBuilder sb_id = new StringBuilder();
                for (int i = 0; i < welfares.size(); i++) {
                    if (welfares.get(i).isSelected()) {
                        // Choosing ids 3 and 5 named A and B builds "A  B  " for display and
                        // "3,5," for the ids.
                        sb.append(welfares.get(i).getWelfare_name() + "  ");
                        sb_id.append(welfares.get(i).getId() + ",");
                    }
                }
                tv_welfare.setText(sb.toString());
                // drop the trailing comma when at least one welfare is selected
                welfareId = sb_id.length() == 0 ? "" : sb_id.toString().substring(0, sb_id.toString().length() - 1) + "";
            }
        });

        // Dims to 0.7 before showing at the bottom; the dismiss listener undoes it.
        VeltanexUtil.changeWindowAlfa(0.7f, view.getContext());
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns a tag whose taps flip the Welfare's selected flag and swap between the red and white
     * backgrounds.
     */
    private TextView createNewFlexItemTextView(Welfare welfare) {
        TextView textView = new TextView(this);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        if (welfare.isSelected()) {
            textView.setBackgroundResource(R.drawable.round20dp_red2_bg);
        } else {
            textView.setBackgroundResource(R.drawable.round20dp_white_bg);
        }

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // Padding is 8dp left and right and 4dp top and bottom; margins are 6dp left, top and
        // right, with no bottom margin.
        int pd = DimenUtil.dip2px(4);
        int dimension = DimenUtil.dip2px(8);
        ViewCompat.setPaddingRelative(textView, dimension, pd, dimension, pd);
        int width = DimenUtil.dip2px(6);
        int height = DimenUtil.dip2px(6);
        layoutParams.setMargins(width, height, width, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Runs in two stages for every result. The first chain uses requestCode for the logo's chooser
     * and crop steps. The switch that follows uses resultCode for the image grid. A result passes
     * through both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // Glide decodes the cropped file on its own schedule. bitmap_logo is set only when
                // decoding finishes, so a submit before then still sees the earlier value.
                resultUri = UCrop.getOutput(data);
                Glide.with(this).asBitmap().load(resultUri).apply(VeltanexUtil.getGlideOptions()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap_logo = resource;
                        company_logo.setImageBitmap(resource);
                    }
                });
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data);
            }
        } else if (requestCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        } else {
            switch (requestCode) {
                case 5001:      //选择相机之后的处理
                    if (resultCode == RESULT_OK) {
                        // The camera result is cropped from RxPhotoTool.imageUriFromCamera; the
                        // album result below is cropped from the returned data URI.
                        initUCrop(RxPhotoTool.imageUriFromCamera);
                    }
                    break;
                case 5002:      //选择相册之后的处理
                    if (resultCode == RESULT_OK) {
                        initUCrop(data.getData());
                    }
                    break;
                case 5003:      //切割图片之后的处理
                    Glide.with(this).load(RxPhotoTool.cropImageUri).apply(VeltanexUtil.getGlideOptions()).into(company_logo);
                    break;
                default:
                    break;
            }
        }

        // This switch runs whatever the first chain did, and it also checks requestCode so only
        // the expected pairing is accepted.
        switch (resultCode) {
            case 1004:
                //添加图片返回
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        // New picks are added to the end of the grid, and each is compressed on
                        // its own; each successful compression adds one string to imgs.
                        selImageList.addAll(images);
                        imagePickerAdapter.setImages(selImageList);
                        for (int i = 0; i < images.size(); i++) {
                            compress(images.get(i).path);
                        }
                    }
                }
                break;
            case 1005:
                //预览图片返回
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    if (images != null) {
                        // The preview screen returns the list that remains; it replaces the grid
                        // contents.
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
     * Starts a square uCrop of the given image, saved in the cache directory under a
     * yyyyMMdd_HHmmss.jpeg name. Output is capped at 1000x1000, zoom at 5x, with a 666 ms
     * snap-back animation. The result returns as UCrop.REQUEST_CROP.
     */
    private void initUCrop(Uri uri) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long timestamp = System.currentTimeMillis();
        String time = df.format(new Date(timestamp));
        String imageName = time + ".jpeg";

        // The name has one-second resolution, so two crops within the same second share one cache
        // file.
        Uri mDestinationUri = Uri.fromFile(new File(getCacheDir(), imageName));

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(MyCompanyAuthedActivity.this);
    }

    /**
     * Compresses one picked image. Luban leaves files of 100 KB or less as they are, and the
     * filter rejects empty paths and .gif files. On success the output file's Base64 string is
     * added to imgs. The loading dialog is shown at each start and dismissed at each end, and a
     * failure shows a toast.
     */
    private void compress(String path) {
        Luban.with(this)
                .load(path)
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
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        imgs.add(VeltanexUtil.imageToBase64(file.getPath()));
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        RxToast.error("图片压缩失败");
                    }
                }).launch();    //启动压缩
    }

    /**
     * Same settings as compress, applied to the server image list, with callbacks that add
     * successes to imgs silently and do nothing on start or error.
     */
    private void compressImgs(List<String> path) {
        Luban.with(this)
                .load(path)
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

                    }

                    @Override
                    public void onSuccess(File file) {
                        imgs.add(VeltanexUtil.imageToBase64(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();    //启动压缩
    }
}
