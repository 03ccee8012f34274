/*
 * Screen for publishing an item: the user enters a title and content, adds pictures, picks a
 * category, price, original price and location, then submits. Pictures come from TakePhoto camera
 * or gallery picks with crop, and takeSuccess appends each path to picData and refreshes the grid
 * adapter. Popups are built on first use and reused, and their callbacks store goodType, the price
 * EditTexts and locationId on the activity. submit checks those values in a fixed order,
 * base64-encodes every picture and sends everything through HttpMehtod.releaseGoods. isSubmit
 * blocks a second request while one is pending.
 */
package com.drabeto.learncenter.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.drabeto.learncenter.adapter.ReleaseWDPIcAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.DimenUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.view.CustomProgressDialog;
import com.drabeto.learncenter.view.LPopWindow;
import com.drabeto.learncenter.view.PopupWindowCity;
import com.drabeto.learncenter.view.PopupWindowCutPic;
import com.drabeto.learncenter.view.PopupWindowEducationType;
import com.drabeto.learncenter.view.PopupWindowGoodsType;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseXianZhiActivity extends TakePhotoActivity {
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(io.rong.imkit.R.id.title)
    TextView title;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.yibaocun)
    TextView yibaocun;
    @Bind(R.id.type_name)
    TextView typeName;
    @Bind(R.id.price_num)
    TextView priceNum;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.choose_type)
    RelativeLayout chooseType;
    @Bind(R.id.price)
    RelativeLayout price;
    @Bind(R.id.submit)
    TextView submit;
    TakePhoto takePhoto;
    ReleaseWDPIcAdapter releaseWDPIcAdapter;
    /**
     * Holds the category id picked in popupWindowGoodsType. submit rejects the post while it is
     * still empty.
     */
    String goodType = "";
    /**
     * Local file paths of the chosen pictures, in the order they were taken. Nothing shown here
     * removes entries.
     */
    ArrayList<String> picData = new ArrayList<>();
    PopupWindowGoodsType popupWindowGoodsType;
    PopupWindowCutPic popupWindowCutPic;
    PopupWindowCity popupWindowCity;
    /**
     * Built on the first price click and then reused, so the values typed into the price popup
     * survive closing and reopening it.
     */
    LPopWindow lPopWindow;
    Dialog dialog;
    private boolean isSubmit = false;
    /**
     * Both stay null until the price popup is first built. submit checks prince for null before
     * reading either one.
     */
    EditText prince, oldPrice;
    /**
     * Null until a location is chosen. TextUtils.isEmpty treats null as empty, so submit rejects
     * it.
     */
    String locationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_xianzhi);
        // Must run before the field accesses below, because the view fields are null until bound.
        ButterKnife.bind(this);
        title.setText("发布宝贝");
        takePhoto = getTakePhoto();
        takePhoto.onEnableCompress(Utils.takePhotoCompress(), true);
        next.setVisibility(View.GONE);
        initRecycleView();
        // The category popup is created eagerly and anchored on the picture grid.
        popupWindowGoodsType = new PopupWindowGoodsType(this, recycleView);
        popupWindowGoodsType.setClickCallBack(new PopupWindowEducationType.ClickCallBack() {
            @Override
            public void selecCallBack(String content, String id) {
                typeName.setText(content);
                goodType = id;
            }

            @Override
            public void cancleCallBack() {

            }
        });
    }

    @OnClick({R.id.back, R.id.next, R.id.choose_type, R.id.price, R.id.submit, R.id.yibaocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.choose_type:
                popupWindowGoodsType.showPopupWindow();
                break;
            case R.id.price:
                // showPicPopWindow is what assigns lPopWindow, so the dismiss callback can only be
                // set after that call.
                if (lPopWindow == null) {
                    showPicPopWindow(view);
                    lPopWindow.setDisCallBack(new LPopWindow.DisCallBack() {
                        @Override
                        public void disCallBack() {
                            // On dismiss, the summary row updates only when a price was entered.
                            // For example, typing 25 shows 售价25元. The original price is never
                            // shown in the row.
                            if (!TextUtils.isEmpty(prince.getText().toString())) {
                                priceNum.setText("售价" + prince.getText().toString() + "元");
                            }
                        }
                    });
                }
                lPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.yibaocun:
                if (popupWindowCity == null) {
                    popupWindowCity = new PopupWindowCity(this);
                    popupWindowCity.setSelectCallBack(new PopupWindowCity.SelectCallBack() {
                        @Override
                        public void selectCallBack(String province, String city, String area, String location) {
                            // Shows the province, city and area names joined with no separator.
                            // Only the location id is kept for submission.
                            yibaocun.setText(province + city + area);
                            locationId = location;
                        }
                    });
                }
                popupWindowCity.ShowPickerView();
                break;
        }
    }

    /**
     * Inflates the price editor and wraps it in a full-width popup 360dp tall, with the height
     * converted by DimenUtil. The confirm button only dismisses the popup.
     */
    private void showPicPopWindow(View view) {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.pupopwinodw_edit_price, null);
        TextView confirm = contentView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lPopWindow.dismiss();
            }
        });
        // Kept as fields because the dismiss callback and submit read these inputs after the popup
        // has closed.
        prince = contentView.findViewById(R.id.prince);
        oldPrice = contentView.findViewById(R.id.oldPrice);
        lPopWindow = new LPopWindow.Builder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dip2px(360))
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)//背景透明度
                .enableBackgroundDark(false)
                .build();
    }

    /**
     * Returns CropOptions built with only the builder's default settings.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        return builder.create();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Adds a path only when the result carries an image with a non-empty path. The adapter is
        // refreshed either way.
        if (result.getImage() != null && !TextUtils.isEmpty(result.getImage().getPath())) {
            picData.add(result.getImage().getPath());
        }
        ArrayList<String> itemDatas = new ArrayList<>();
        itemDatas.addAll(picData);
        itemDatas.add("res://com.jaltalia.lya/2131558522");
        releaseWDPIcAdapter.notifyDataSetChanged(itemDatas);
    }

    private void initRecycleView() {
        ArrayList<String> itemData = new ArrayList<>();
        // Before any picture is taken, the grid holds only this fixed entry.
        itemData.add("res://com.jaltalia.lya/2131558522");
        releaseWDPIcAdapter = new ReleaseWDPIcAdapter(this, itemData);
        releaseWDPIcAdapter.setCallBack(new ReleaseWDPIcAdapter.CallBack() {
            @Override
            public void OnClick() {
                if (popupWindowCutPic == null) {
                    popupWindowCutPic = new PopupWindowCutPic(recycleView);
                    popupWindowCutPic.setOnClickListener(new PopupWindowCutPic.CutPicCallBack() {
                        @Override
                        public void see() {
                        }

                        @Override
                        public void camera() {
                            // Camera and gallery both crop into the path from Utils.getCutPicPath,
                            // and the result comes back through takeSuccess.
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
                popupWindowCutPic.showAtBottom();
            }
        });

        // Three columns laid out vertically, so pictures wrap onto a new row after every third
        // item.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(releaseWDPIcAdapter);
    }

    private void submit() {
        // While a request is pending, further taps return here without sending anything.
        if (isSubmit) {
            return;
        }
        // Only the first failed check shows its toast, and then nothing is sent. The order is
        // title, content, category, price, original price, location.
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtil.show("标题不能为空");
        } else if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtil.show("内容不能为空");
        } else if (TextUtils.isEmpty(goodType)) {
            ToastUtil.show("请选择分类");
        } else if (prince == null || TextUtils.isEmpty(prince.getText().toString())) {
            // prince is only created once the price popup has been opened
            ToastUtil.show("价格不能为空");
        } else if (TextUtils.isEmpty(oldPrice.getText().toString())) {
            ToastUtil.show("原价不能为空");
        } else if (TextUtils.isEmpty(locationId)) {
            ToastUtil.show("位置不能为空");
        } else {
            // The progress dialog is created once and reused for later submissions.
            if (dialog == null) {
                dialog = CustomProgressDialog.creatRequestDialog(this);
            }
            dialog.show();
            // Set before the request starts so a second tap during the upload returns at the guard
            // above.
            isSubmit = true;
            Map maps = new HashMap();
            List<String> datas = new ArrayList<>();
            // Each picture path becomes a JPEG data URI. With no pictures, an empty array is sent.
            for (int i = 0; i < picData.size(); i++) {
                datas.add("data:image/jpeg;base64," + Utils.imageToBase64(picData.get(i)));
            }
            maps.put("title", etTitle.getText().toString());
            maps.put("content", etContent.getText().toString());
            maps.put("price", prince.getText().toString());
            maps.put("oldPrice", oldPrice.getText().toString());
            // Both the content and description keys carry the same etContent text.
            maps.put("description", etContent.getText().toString());
            maps.put("type", goodType);
            maps.put("locationId", locationId);
            String[] array = datas.toArray(new String[0]);
            HttpMehtod.getInstance().releaseGoods(maps, array, new IdeaObserver<BaseDataBean>() {
                @Override
                public void onSuccess(BaseDataBean stringBaseDataBean) {
                    // On success the flag is reset, the dialog closes, a toast confirms the post
                    // and the screen finishes.
                    isSubmit = false;
                    dialog.dismiss();
                    ToastUtil.show("发布成功");
                    finish();
                }

                @Override
                public void onFail(int errorCode) {
                    // On failure the flag is reset and the dialog closes, while the entered data
                    // stays in place so the user can submit again.
                    isSubmit = false;
                    dialog.dismiss();
                }

            });
        }
    }


}
