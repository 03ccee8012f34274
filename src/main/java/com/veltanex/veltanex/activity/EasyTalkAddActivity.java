/*
 * Runs a form that creates a project, or edits one when a goodsId extra is passed, and posts it to
 * the server. The option rows and the picked images are held in lists that their RecyclerView
 * adapters share, so the activity changes the lists and then refreshes the adapters. Each picked
 * or loaded image is compressed in the background, and its base64 is stored in imgMap under its
 * path. On submit, that map is read in selImageList order to build the imgData parameters. A
 * successful response closes the activity, and any other reply leaves the form open so the user
 * can try again.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.AddGoodsAdapter;
import com.veltanex.veltanex.adapter.ImagePickerAdapter;
import com.veltanex.veltanex.bean.EasyTalkDetails;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.view.RatingBarView;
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
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @Describe 添加项目
 */
public class EasyTalkAddActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and cleared by the
     * binding's unbind. They are null before binding and after unbinding.
     */
    @BindView(R.id.goods_RecyclerView)
    RecyclerView goodsRecycleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.custom_ratingbar)
    RatingBarView customRatingbar;
    @BindView(R.id.et_feature)
    EditText et_feature;
    @BindView(R.id.et_confrimTime)
    EditText et_confrimTime;
    @BindView(R.id.et_extraNum)
    EditText et_extraNum;
    @BindView(R.id.rating_num)
    TextView ratingNum;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.et_proName)
    EditText et_proName;
    @BindView(R.id.et_selectNum)
    EditText et_selectNum;

    private ImagePickerAdapter imagePickerAdapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * This is the same list object that AddGoodsAdapter displays. Rows come from the add button
     * and from updateUI, and submit reads them as the indexed prices and priceOptions pairs.
     */
    private List<EasyTalkDetails.OptionsBean> optionsBeans = new ArrayList<>();

    /**
     * Holds the case images from the loaded details. Their ids are sent as removeImg on submit.
     */
    private List<EasyTalkDetails.CaseBean> caseBeans = new ArrayList<>();

    /**
     * onItemClick treats this position as the add tile and any other position as an image to
     * preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Passed to the image grid. onActivityResult pairs it with RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Passed to the preview screen. onActivityResult pairs it with RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Stays null until getData parses a response. Once set, submit includes its id as goodsId.
     */
    private EasyTalkDetails easyTalkDetails;
    /**
     * The star rating that is sent as "star". It starts at 3 and is changed by the rating listener
     * and by updateUI.
     */
    private int startNum = 3;
    /**
     * Holds the most recent list returned by the picker or the preview screen.
     */
    private ArrayList<ImageItem> images = null;
    private int maxImgCount = 6;               //允许选择图片最大数
    /**
     * Set to true only after a status 200 reply, so the submit button does nothing while the
     * activity is finishing.
     */
    private boolean isSubmit = false;
    private AddGoodsAdapter addGoodsAdapter;
    /**
     * Base64 of compressed images, rebuilt from imgMap in selImageList order on submit. This list
     * is what is uploaded as imgData.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Base64 of each compressed image, keyed by its path, stored as each compression completes.
     */
    private Map<String, String> imgMap = new HashMap<>();

    /**
     * Read from the intent and sent with both the detail request and the submit request.
     */
    private String classifyId;
    /**
     * A non-null value means edit mode and starts getData.
     */
    private String goodsId;

    /**
     * setContentView has to run before ButterKnife.bind so the views exist to bind. initWidget has
     * to run before getData because updateUI fills the adapters it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_talk_add);
        ButterKnife.bind(this);
        initCommonHead("添加项目");
        setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSubmit)
                    return;
                submitDatas();
            }
        });
        initWidget();

        //获取发布信息
        classifyId = getIntent().getStringExtra("classifyId");
        goodsId = getIntent().getStringExtra("goodsId");
        // getData starts only when a goodsId extra was passed. Otherwise the form opens empty.
        if (goodsId!=null){
            getData();
        }
    }

    /**
     * Appends one blank option row. Its empty strings stay as they are until the user types in the
     * row.
     */
    @OnClick(R.id.add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                EasyTalkDetails.OptionsBean optionsBean = new EasyTalkDetails.OptionsBean();
                optionsBean.setGoods_option("");
                optionsBean.setMoney("");
                optionsBeans.add(optionsBean);
                addGoodsAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * @Describe 提交项目
     */
    private void submitDatas() {
        // Checks the fields in a fixed order and stops at the first blank one with a toast. A
        // field that holds only whitespace counts as blank after trim.
        String goodsName = et_proName.getText().toString();
        if (TextUtils.isEmpty(goodsName.trim())) {
            RxToast.error("项目名称不能为空");
            return;
        }

        // At least one option row is required, but the row contents themselves are not checked
        // here.
        if (optionsBeans == null || optionsBeans.size() == 0) {
            RxToast.error("商品价格选项不能为空");
            return;
        }

        String feature = et_feature.getText().toString();
        if (TextUtils.isEmpty(feature.trim())) {
            RxToast.error("项目特点不能为空");
            return;
        }

        String peopleNum = et_selectNum.getText().toString();
        if (TextUtils.isEmpty(peopleNum.trim())) {
            RxToast.error("选择人数不能为空");
            return;
        }

        String period = et_confrimTime.getText().toString();
        if (TextUtils.isEmpty(period.trim())) {
            RxToast.error("保质期不能为空");
            return;
        }

        String subsidy = et_extraNum.getText().toString();
        if (TextUtils.isEmpty(subsidy.trim())) {
            RxToast.error("补贴不能为空");
            return;
        }

        String description = et_desc.getText().toString();
        if (TextUtils.isEmpty(description.trim())) {
            RxToast.error("项目介绍不能为空");
            return;
        }

        // Every value is sent as a form string. The session's userId and token go with each
        // request.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getUserID());
        map.put("token", SPUtils.getToken());
        map.put("classifyId", classifyId);

        // In edit mode the id comes from the loaded details rather than from the intent extra.
        if (easyTalkDetails!=null){
            map.put("goodsId", easyTalkDetails.getId());
        }
        map.put("feature", feature);
        map.put("period", period);
        map.put("subsidy", subsidy);
        // An int becomes a string, for example 4 becomes "4".
        map.put("star", "" + startNum);
        map.put("description", description);
        map.put("goodsName", goodsName);
        map.put("peopleNum", peopleNum);

        // imgs is rebuilt on every submit, so images deleted since the last attempt are not
        // carried over.
        if (selImageList != null && selImageList.size() != 0) {
            imgs.clear();
            for (ImageItem item : selImageList) {
                // An image whose compression has not yet stored a result in imgMap is left out.
                if (imgMap.containsKey(item.path)) {
                    imgs.add(imgMap.get(item.path));
                }
            }
            // With three compressed images, this yields imgData[0], imgData[1] and imgData[2].
            String[] imgArray = imgs.toArray(new String[0]);
            for (int i = 0; i < imgArray.length; i++) {
                map.put("imgData[" + i + "]", imgArray[i]);
            }
        }

        // Each row gives a pair at the same index. Two rows give prices[0], priceOptions[0],
        // prices[1] and priceOptions[1].
        for (int i = 0; i < optionsBeans.size(); i++) {
            map.put("prices[" + i + "]", optionsBeans.get(i).getMoney());
            map.put("priceOptions[" + i + "]", optionsBeans.get(i).getGoods_option());
        }

        // Every image loaded for an edit is listed for removal. updateUI also compressed those
        // same images, so they go back up as imgData.
        if (caseBeans!=null && caseBeans.size()!=0){
            // The index counts the case images and the value is the case id. For example, ids 7
            // and 9 give removeImg[0]=7 and removeImg[1]=9.
            for (int i = 0; i < caseBeans.size(); i++) {
                map.put("removeImg["+i+"]", ""+caseBeans.get(i).getId());
            }
        }

        OkGo.<String>post(ApiConstant.sygt_setGoods).tag(this).params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog shown here is dismissed in both onSuccess and
                        // onError.
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Any other status keeps the form open for another try, and msg is
                            // toasted either way. A body without status or msg throws
                            // JSONException and shows an error.
                            if (jsonObject.getInt("status") == 200) {
                                // The flag is set before finish so a tap that arrives before the
                                // activity closes is ignored.
                                isSubmit = true;
                                EasyTalkAddActivity.this.finish();
                            }
                            RxToast.success(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            RxToast.error("提交失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        RxToast.error("提交失败");
                    }
                });
    }

    /**
     * Wires both adapters to the shared lists and sets the rating bar's starting value. The rating
     * listener keeps startNum and the "N星" label in step.
     */
    private void initWidget() {
        selImageList = new ArrayList<>();
        // The adapter receives selImageList itself and the limit of 6 images.
        imagePickerAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        imagePickerAdapter.setOnItemClickListener(this);
        imagePickerAdapter.setOnItemDelListener(new ImagePickerAdapter.OnItemDelListener() {
            @Override
            public void onItemDel(int position) {
                // Drops the image's base64 by its path, then removes it from selImageList.
                imgMap.remove(selImageList.get(position).path);
                selImageList.remove(position);
                imagePickerAdapter.setImages(selImageList);
            }
        });
        // Shows the images in three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imagePickerAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsRecycleView.setLayoutManager(linearLayoutManager);
        addGoodsAdapter = new AddGoodsAdapter(optionsBeans);
        goodsRecycleView.setAdapter(addGoodsAdapter);

        customRatingbar.setStar(startNum, true);
        customRatingbar.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int rating) {
                startNum = rating;
                ratingNum.setText(rating + "星");
            }
        });
    }

    /**
     * Loads the existing project. The "data" object is mapped to EasyTalkDetails and shown by
     * updateUI. On a JSONException the stack trace is printed and the form stays empty.
     */
    private void getData() {
        OkGo.<String>post(ApiConstant.sygt_goodsDetail).tag(this)
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
                .params("goodsId", goodsId)
                .params("classifyId", classifyId)
                .execute(new StringCallback() {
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
                            // Replaces the root object with its "data" child. A body without
                            // "data" throws here and updateUI is not reached.
                            jsonObject = jsonObject.getJSONObject("data");

                            easyTalkDetails = gson.fromJson(jsonObject.toString(), EasyTalkDetails.class);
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
     * Copies the loaded details into the fields, the rating, the option rows and the image grid.
     * The star value arrives as a string and is parsed to an int.
     */
    private void updateUI() {
        et_feature.setText(easyTalkDetails.getFeature());
        et_confrimTime.setText(easyTalkDetails.getPeriod());
        et_extraNum.setText(easyTalkDetails.getSubsidy());
        et_proName.setText(easyTalkDetails.getName());
        customRatingbar.setClickable(true);
        startNum = Integer.parseInt(easyTalkDetails.getStar());
        customRatingbar.setStar(startNum, true);
        et_desc.setText(easyTalkDetails.getDescription_notag());
        et_selectNum.setText(easyTalkDetails.getPeople_num());
        ratingNum.setText(startNum + "星");
        //设置商品选项
        optionsBeans.addAll(easyTalkDetails.getOptions());
        addGoodsAdapter.notifyDataSetChanged();
        //设置图片
        if (easyTalkDetails.getCaseX() != null && easyTalkDetails.getCaseX().size() > 0) {
            caseBeans.addAll(easyTalkDetails.getCaseX());
            for (int i = 0; i < caseBeans.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = caseBeans.get(i).getCase_img();
                selImageList.add(imageItem);
                compress(imageItem.path);
            }
            imagePickerAdapter.setImages(selImageList);
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing, and it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Tapping the add tile opens a two-item chooser for camera or album. Tapping any other
     * position opens that image in the preview screen.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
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
                                // Turns cropping off for photos taken with the camera.
                                ImagePicker.getInstance().setCrop(false);
                                Intent intent = new Intent(EasyTalkAddActivity.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(EasyTalkAddActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                            default:
                                break;
                        }
                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(EasyTalkAddActivity.this, ImagePreviewDelActivity.class);
                // The preview screen gets the adapter's current list and the tapped position, and
                // it can return a shortened list.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are sorted first by the picker's result code and then checked against the
        // request code that was sent.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New images are appended to the selection, and each one is compressed so it
                    // reaches imgMap.
                    selImageList.addAll(images);
                    imagePickerAdapter.setImages(selImageList);
                    for (int i = 0; i < images.size(); i++) {
                        compress(images.get(i).path);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview screen returns the images that were kept, and they replace the
                    // selection. imgMap entries for removed images remain, but submit skips them
                    // because it looks them up through selImageList.
                    selImageList.clear();
                    selImageList.addAll(images);
                    imagePickerAdapter.setImages(selImageList);
                }
            }
        }
    }

    /**
     * Compresses one image off the UI thread and stores its base64 in imgMap when done. Each start
     * shows the loading dialog and each success or error dismisses it.
     */
    private void compress(final String path) {
        // Luban skips compressing files under 100 KB because of ignoreBy(100). The predicate
        // returns false for empty paths and for GIFs.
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
                        // Stored by path, so completion order does not matter.
                        imgMap.put(path, VeltanexUtil.imageToBase64(file.getPath()));
                        // Dismisses the shared loading dialog after this image's base64 is stored.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();

                    }
                }).launch();
    }
}
