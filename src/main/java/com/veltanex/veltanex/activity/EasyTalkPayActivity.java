/*
 * Lets the user pick one of three payment methods, optionally enter a card password, and post a
 * fixed-price purchase to the server. Clicks on the method rows go through onViewClicked to
 * changeIcon, which records the choice in index and updates the check icons. The pay button goes
 * through submit, which reads index, the card field and seller_id. When the server answers with
 * status 200, the activity either hands the returned order to WeChat pay or finishes.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.utils.SPUtils;
import fancy.hyypaysdk.pay.wxpay.WXPayUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.view.RxToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EasyTalkPayActivity extends BaseActivity {

    @BindView(R.id.wx_icon)
    ImageView wxIcon;
    @BindView(R.id.person_icon)
    ImageView personIcon;
    @BindView(R.id.card_icon)
    ImageView cardIcon;
    @BindView(R.id.card_pws)
    EditText cardPws;
    /**
     * Selected method code, sent as "type": 1 for person_ll, 2 for wx_ll, 3 for card_ll. It starts
     * at 2, so paying without touching any row submits type 2.
     */
    private int index = 2;
    /**
     * Read once from the launching Intent. If the extra is absent it stays null and submit puts
     * that null into the request map.
     */
    private String seller_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_talk_pay);
        ButterKnife.bind(this);
        initCommonHead("易沟通充值");
        seller_id=getIntent().getStringExtra("seller_id");
    }

    @OnClick({R.id.wx_ll, R.id.card_ll, R.id.person_ll,R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_ll:
                changeIcon(2);
                break;
            case R.id.card_ll:
                changeIcon(3);
                break;
            case R.id.person_ll:
                changeIcon(1);
                break;
            case R.id.pay:
                // Only the card method (3) needs the password. An empty field stops here with an
                // error toast and no request is sent.
                if (index==3){
                    if (TextUtils.isEmpty(cardPws.getText())){
                        RxToast.error("请输入卡的密码");
                    }else {
                        submit();
                    }
                }else {
                    submit();
                }
                break;
        }
    }

    /**
     * Clears all three icons before marking one, so exactly one looks selected for codes 1 to 3.
     * Any other code still sets index but leaves all three unmarked.
     */
    private void changeIcon(int i) {
        this.index = i;
        wxIcon.setImageResource(R.mipmap.icon_ok_un2);
        personIcon.setImageResource(R.mipmap.icon_ok_un2);
        cardIcon.setImageResource(R.mipmap.icon_ok_un2);
        if (i == 1) {
            personIcon.setImageResource(R.mipmap.icon_ok);
        } else if (i == 2) {
            wxIcon.setImageResource(R.mipmap.icon_ok);
        } else if (i == 3) {
            cardIcon.setImageResource(R.mipmap.icon_ok);
        }
    }

    /**
     * Sends whatever the card field holds, even when the method is not card. Price "298" and month
     * "12" are fixed for every purchase. Because index is read again inside onSuccess, the
     * response branch follows the method selected when the reply arrives.
     */
    private void submit() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("userId", SPUtils.getUserID());
        stringStringMap.put("token", SPUtils.getToken());
        stringStringMap.put("type", index + "");
        stringStringMap.put("price", "298");//金额
        stringStringMap.put("month", "12");//单位月
        stringStringMap.put("card", cardPws.getText().toString());
        stringStringMap.put("seller_id", seller_id);

        // Tagging the request with the activity groups it with the others from this screen, so
        // they can be cancelled by tag.
        OkGo.<String>post(ApiConstant.sygt_purchase)
                .tag(this)
                .params(stringStringMap)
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
                            // getInt throws JSONException when "status" is missing or not numeric.
                            // The catch below only prints it, so no toast is shown.
                            if (jsonObject.getInt("status") == 200) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    // With WeChat (2) the activity stays open while the payment
                                    // app runs. Every other method is treated as already paid, so
                                    // it shows success and closes.
                                    if (index == 2) {
                                        // data (the signed pay order) goes to WeChat as JSON text.
                                        WXPayUtil.getInstance().wxPay(EasyTalkPayActivity.this, data.toString(), null);
                                    } else {
                                        RxToast.success("充值成功");
                                        finish();
                                    }
                                } else {
                                    RxToast.success("充值成功");
                                    finish();
                                }

                            } else {
                                // For non-200 replies the server's "msg" text is shown. If "msg"
                                // is absent, getString throws and the catch below swallows it.
                                RxToast.error(jsonObject.getString("msg"));
                            }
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

}
