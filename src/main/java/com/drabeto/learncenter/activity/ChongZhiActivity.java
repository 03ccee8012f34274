/*
 * A top-up screen: the user picks a preset amount (10, 50, 100, 300 or 500) or types one into
 * moneyTv, and the pay view sends the amount through HttpMehtod.wxPay. The returned order data is
 * turned back into JSON with Gson and handed to WXPayUtil to start the payment. indexMoney records
 * the chosen preset, with 0 meaning the typed amount. payNum shows the amount: the text watcher
 * and initMoney both write it and wxPay reads it, so payNum's text decides what is charged.
 * onCreate has to bind the views before attaching the watcher.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.WxPayDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.utils.ToastUtil;
import com.google.gson.Gson;
import com.jaltalia.lya.R;

import fancy.hyypaysdk.pay.PayCallBack;
import fancy.hyypaysdk.pay.wxpay.WXPayUtil;

import java.util.HashMap;
import java.util.Map;

public class ChongZhiActivity extends BaseActivity {


    @Bind(io.rong.imkit.R.id.title)
    TextView title;

    @Bind(R.id.wx_icon)
    ImageView wxIcon;
    @Bind(R.id.person_icon)
    ImageView personIcon;
    @Bind(R.id.card_icon)
    ImageView cardIcon;
    @Bind(R.id.card_pws)
    EditText cardPws;
    @Bind(R.id.payNum)
    TextView payNum;
    @Bind(R.id.tv_10)
    TextView tv10;
    @Bind(R.id.tv_50)
    TextView tv50;
    @Bind(R.id.tv_100)
    TextView tv100;
    @Bind(R.id.tv_300)
    TextView tv300;
    @Bind(R.id.tv_500)
    TextView tv500;
    @Bind(R.id.money_tv)
    EditText moneyTv;

    /**
     * Selected preset amount, or 0 for the typed amount; wxPay switches on it to decide whether an
     * empty input must stop the request.
     */
    private int indexMoney = 10;

    //默认是微信支付
    private int index = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi, getResources().getColor(R.color.toolbar_color));
        // Must follow setContentView, because the binder looks views up in the inflated layout;
        // moneyTv would still be null when the watcher is added below.
        ButterKnife.bind(this);
        initToolbar("充值");

        // Every edit of the typed amount is copied into payNum even while a preset is selected.
        // For example, after picking 50, typing 20 makes payNum show 20 while indexMoney stays 50,
        // and 20 is what wxPay sends.
        moneyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                payNum.setText(s.toString());
            }
        });
    }

    @OnClick({R.id.wx_ll, R.id.card_ll, R.id.person_ll, R.id.money_tv,R.id.pay, R.id.tv_10, R.id.tv_50, R.id.tv_100, R.id.tv_300, R.id.tv_500})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // indexMoney only picks the branch inside wxPay; the amount sent is payNum's text.
            case R.id.pay:
                wxPay(indexMoney);
                break;
            case R.id.tv_10:
                initMoney(10);
                break;
            case R.id.tv_50:
                initMoney(50);
                break;
            case R.id.tv_100:
                initMoney(100);
                break;
            case R.id.tv_300:
                initMoney(300);
                break;
            case R.id.tv_500:
                initMoney(500);
                break;
            // Selecting the input sets no text, so payNum keeps its previous value until the user
            // edits moneyTv.
            case R.id.money_tv:
                initMoney(0);
                break;
        }
    }

    /**
     * The parameter index here is an amount, not the payment-type field of the same name. All six
     * selectable views are reset to the gray outline first, so after a listed value exactly one of
     * them is orange.
     */
    private void initMoney(int index) {
        indexMoney = index;
        moneyTv.setBackgroundResource(R.drawable.shape_line_gray);
        tv10.setBackgroundResource(R.drawable.shape_line_gray);
        tv50.setBackgroundResource(R.drawable.shape_line_gray);
        tv100.setBackgroundResource(R.drawable.shape_line_gray);
        tv300.setBackgroundResource(R.drawable.shape_line_gray);
        tv500.setBackgroundResource(R.drawable.shape_line_gray);

        switch (index) {
            case 0:
                moneyTv.setBackgroundResource(R.drawable.shape_line_orange);
                break;
            // Presets also write payNum directly; the watcher is only on moneyTv, so this does not
            // loop back into it.
            case 10:
                payNum.setText("10");
                tv10.setBackgroundResource(R.drawable.shape_line_orange);
                break;
            case 50:
                payNum.setText("50");
                tv50.setBackgroundResource(R.drawable.shape_line_orange);
                break;
            case 100:
                payNum.setText("100");
                tv100.setBackgroundResource(R.drawable.shape_line_orange);
                break;
            case 300:
                payNum.setText("300");
                tv300.setBackgroundResource(R.drawable.shape_line_orange);
                break;
            case 500:
                payNum.setText("500");
                tv500.setBackgroundResource(R.drawable.shape_line_orange);
                break;
        }

    }


    /**
     * Stores the payment type and shows the check image on the matching icon, after resetting all
     * three icons: 1 marks personIcon, 2 marks wxIcon and 3 marks cardIcon.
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

    /**
     * Sends the payment type field, fixed price and month values and the card text to payYgt. On
     * success it sets MyApplication.is_device to "1" and closes the screen.
     */
    private void submit() {
        Map map = new HashMap();
        map.put("type", index + "");
        map.put("price", "98");
        map.put("month", "12");
        map.put("card", cardPws.getText().toString());
        HttpMehtod.getInstance().
                payYgt(map, new IdeaObserver<BaseDataBean>(ChongZhiActivity.this, true) {

                    @Override
                    public void onSuccess(BaseDataBean response) {

                        ToastUtil.show("充值成功");
                        MyApplication.is_device = "1";
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode) {

                    }
                });
    }

    /**
     * When the typed amount is selected and moneyTv is empty, a toast is shown and the method
     * returns before any request. For example: tap moneyTv, leave it blank, tap pay, and only
     * "最少充值一元" appears.
     */
    private void wxPay(int index) {
        LogUtil.MyLog("wxPay", "======wxPay===" + index);
        Map map = new HashMap();
        switch (index) {
            case 0:
                if (!TextUtils.isEmpty(moneyTv.getText().toString())) {
                    map.put("payMoney", moneyTv.getText().toString());
                }else {
                    ToastUtil.show("最少充值一元");
                    return;
                }
                break;
            case 10:
                map.put("payMoney", "10");
                break;
            case 50:
                map.put("payMoney", "50");
                break;
            case 100:
                map.put("payMoney", "100");
                break;
            case 300:
                map.put("payMoney", "300");
                break;
            case 500:
                map.put("payMoney", "500");
                break;
        }
        // the amount shown in payNum is what is finally sent
        map.put("payMoney", payNum.getText().toString());
        HttpMehtod.getInstance().
                wxPay(map, new IdeaObserver<BaseDataBean<WxPayDataBean>>(ChongZhiActivity.this, true) {

                    @Override
                    public void onSuccess(BaseDataBean<WxPayDataBean> response) {
                        // A response with null data ends here with no payment started and no
                        // toast.
                        if (response.getData()!=null)
                        {
                            // Gson re-serializes the WxPayDataBean, so WXPayUtil receives the
                            // order as a JSON string whose keys are the bean's serialized field
                            // names.
                            Gson gson = new Gson();
                            String s = gson.toJson(response.getData());
                            WXPayUtil.getInstance().wxPay(ChongZhiActivity.this, s, new PayCallBack() {
                                @Override
                                public void paySuccess() {
                                    ToastUtil.show("支付成功");
                                    // Only a successful payment closes the screen; failure and
                                    // cancel leave it open for another attempt.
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
                    }

                    @Override
                    public void onFail(int errorCode) {

                    }
                });

    }
}
