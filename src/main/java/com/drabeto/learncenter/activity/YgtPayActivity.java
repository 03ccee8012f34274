/*
 * Recharge screen. Tapping one of three option rows calls changeIcon, which stores the choice in
 * index (1, 2 or 3) and marks only that row's icon as checked. The pay button calls submit, which
 * sends the chosen type, a fixed price and month count, and the card password text through
 * HttpMehtod.payYgt. For type 2 the response data is turned back into JSON and handed to
 * WXPayUtil, and the screen closes only once that payment succeeds. The other types treat the
 * server response as the finished recharge: they set MyApplication.is_device to "1" and close.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.YgtPayDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.ToastUtil;
import com.google.gson.Gson;
import com.jaltalia.lya.R;

import fancy.hyypaysdk.pay.PayCallBack;
import fancy.hyypaysdk.pay.wxpay.WXPayUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 易沟通充值
 */

public class YgtPayActivity extends BaseActivity {

    @Bind(R.id.wx_icon)
    ImageView wxIcon;
    @Bind(R.id.person_icon)
    ImageView personIcon;
    @Bind(R.id.card_icon)
    ImageView cardIcon;

    @Bind(R.id.payNum)
    TextView payNum;
    @Bind(R.id.card_pws)
    EditText cardPws;
    @Bind(io.rong.imkit.R.id.title)
    TextView title;

    /**
     * Defaults to 2, the wx_ll option, without calling changeIcon, so the icons shown at first
     * come from the layout.
     */
    private int index = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ygt_payi, getResources().getColor(R.color.toolbar_color));
        // Must follow setContentView so that the bound views already exist in the hierarchy.
        ButterKnife.bind(this);
        initToolbar("易沟通充值");


    }

    @OnClick({R.id.card_ll, R.id.pay, R.id.wx_ll, R.id.person_ll})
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

                // A card password is only required for type 3. Types 1 and 2 submit even when the
                // field is empty.
                if (index == 3) {
                    if (TextUtils.isEmpty(cardPws.getText())) {
                        ToastUtil.show("请输入卡的密码");
                        return;
                    }
                    submit();
                } else {
                    submit();
                }

                break;

        }
    }


    /**
     * Resets all three icons to the unchecked drawable first, so only one is ever checked. An
     * index outside 1 to 3 is still stored, but it leaves every icon unchecked.
     */
    private void changeIcon(int index) {
        this.index = index;
        wxIcon.setImageResource(R.drawable.xrefresh_ok);
        personIcon.setImageResource(R.drawable.xrefresh_ok);
        cardIcon.setImageResource(R.drawable.xrefresh_ok);
        if (index == 1) {
            personIcon.setImageResource(R.mipmap.bg_gouxuan);

        } else if (index == 2) {
            wxIcon.setImageResource(R.mipmap.bg_gouxuan);
        } else if (index == 3) {
            cardIcon.setImageResource(R.mipmap.bg_gouxuan);
        }
    }


    private void submit() {
        Map<String, String> maps = new HashMap<>();
        maps.put("type", "" + index);
        maps.put("price", "298");
        maps.put("month", "12");
        // The card field is always sent; it holds an empty string unless the user typed something,
        // whatever type is chosen.
        maps.put("card", cardPws.getText().toString());
        HttpMehtod.getInstance().payYgt(maps, new IdeaObserver<BaseDataBean<YgtPayDataBean>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<YgtPayDataBean> listBaseDataBean) {
                // index is read when the response arrives, not when the request was sent. If the
                // user switches from the WeChat row to the card row while the request is in
                // flight, the non-WeChat branch runs.
                if (index == 2) {
                    // A type 2 response with null data gets no message, and the screen stays open.
                    if (listBaseDataBean.getData() != null) {
                        Gson gson = new Gson();
                        // WXPayUtil takes the payment parameters as a JSON string, so the parsed
                        // bean is serialized back with Gson.
                        String json = gson.toJson(listBaseDataBean.getData());
                        WXPayUtil.getInstance().wxPay(YgtPayActivity.this, json, new PayCallBack() {
                            @Override
                            public void paySuccess() {
                                ToastUtil.show("支付成功");
                                // Only success closes the screen; failure and cancel show a toast
                                // and keep it open so the user can pay again.
                                finish();
                            }

                            @Override
                            public void payFaild() {
                                ToastUtil.show("支付失败");
                            }

                            @Override
                            public void payCancle() {
                                ToastUtil.show("支付取消");
                            }
                        });

                    }
                } else {
                    ToastUtil.show("充值成功");
                    // The shared flag is set before finish so that other screens see it once this
                    // one closes.
                    MyApplication.is_device = "1";
                    finish();
                }
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }



    /**
     * A separate request to wxPay with a fixed payMoney of 98. On success it sets the same flag
     * and closes the screen, just like the non-WeChat branch of submit.
     */
    private void wxPay() {
        Map<String, String> maps = new HashMap<>();
        maps.put("payMoney", "98");
        HttpMehtod.getInstance().wxPay(maps, new IdeaObserver<BaseDataBean>() {
            @Override
            public void onSuccess(BaseDataBean stringBaseDataBean) {
                ToastUtil.show("充值成功");
                MyApplication.is_device = "1";
                finish();
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }


}
