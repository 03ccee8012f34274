/*
 * Recharge screen where the user picks a preset amount or types one, then starts a WeChat payment
 * for it. Every choice ends up as the text of tv_money. Preset clicks set it through initMoney.
 * Typing in et_other copies its text there through the watcher added in initViews. doRecharge
 * sends that text, together with the stored user id and token, to the order-pay endpoint. It then
 * passes the "data" object of the JSON reply to WXPayUtil, which starts the payment.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

public class RechargeActivity extends BaseActivity {


    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.et_other)
    EditText et_other;
    @BindView(R.id.tv_ten)
    TextView tv_ten;
    @BindView(R.id.tv_fifty)
    TextView tv_fifty;
    @BindView(R.id.tv_one_hundred)
    TextView tv_one_hundred;
    @BindView(R.id.tv_three_hundred)
    TextView tv_three_hundred;
    @BindView(R.id.tv_five_hundred)
    TextView tv_five_hundred;
    /**
     * Last amount passed to initMoney: 10, 50, 100, 300 or 500 for a preset, and 0 when the
     * "other" field was tapped.
     */
    private int indexMoney = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // annotated view in it. Binding must finish before initViews, which uses et_other.
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initCommonHead("充值");
        initViews();
    }

    /**
     * Dispatches taps from the six amount views and the recharge button. Example: tapping the
     * fifty view sets tv_money to "50" and highlights it. Tapping the other field sets tv_money to
     * "0" and highlights that field, and typing "25" there then turns tv_money into "25".
     */
    @OnClick({R.id.et_other, R.id.tv_ten, R.id.tv_fifty, R.id.tv_one_hundred, R.id.tv_three_hundred, R.id.tv_five_hundred, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_other:
                //其他
                initMoney(0);
                break;
            case R.id.tv_ten:
                initMoney(10);
                break;
            case R.id.tv_fifty:
                initMoney(50);
                break;
            case R.id.tv_one_hundred:
                initMoney(100);
                break;
            case R.id.tv_three_hundred:
                initMoney(300);
                break;
            case R.id.tv_five_hundred:
                initMoney(500);
                break;
            case R.id.tv_recharge:
                doRecharge();
                break;
        }
    }

    private void doRecharge() {
        // Only an empty amount stops the request here. The text is sent as payMoney without being
        // parsed, so "0" from the other field passes this check.
        String payMoney = tv_money.getText().toString();
        if (TextUtils.isEmpty(payMoney)) {
            RxToast.error("最少充值一元");
            return;
        }
        // The user id and token are read from SPUtils storage and identify the caller to the
        // server.
        Map<String, String> params = new HashMap<>();
        params.put("userId", SPUtils.getUserID());
        params.put("token", SPUtils.getToken());
        params.put("payMoney", payMoney);
        // The tag ties the request to this activity so OkGo can cancel it by tag.
        OkGo.<String>post(ApiConstant.wxPay_orderPay)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog is the shared one from BaseActivity. It is shown as
                        // the request starts and closed in onSuccess.
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String body = response.body();
                        JSONObject jsonObject;
                        try {
                            // Only the "data" object of the response (the signed pay order) is
                            // handed to WXPayUtil.wxPay. A body that is not JSON, or has no
                            // "data" object, throws JSONException. That exception is only logged:
                            // the dialog is already dismissed and no payment is started.
                            jsonObject = new JSONObject(body).getJSONObject("data");
                            WXPayUtil.getInstance().wxPay(RechargeActivity.this, jsonObject.toString(), null);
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
     * Selects amount i. It records i, writes it into tv_money, resets all six views to the gray
     * border and text, and then turns only the matching view red. The reset comes first so that
     * exactly one view stays highlighted. Example: initMoney(300) shows "300" with only
     * tv_three_hundred red. A value outside the switch cases leaves all six gray.
     */
    private void initMoney(int i) {
        indexMoney = i;

        // Concatenating with "" turns the int into its decimal text, so 0 becomes "0".
        tv_money.setText(i + "");

        tv_ten.setBackgroundResource(R.drawable.rect_gray_border);
        tv_fifty.setBackgroundResource(R.drawable.rect_gray_border);
        tv_one_hundred.setBackgroundResource(R.drawable.rect_gray_border);
        tv_three_hundred.setBackgroundResource(R.drawable.rect_gray_border);
        tv_five_hundred.setBackgroundResource(R.drawable.rect_gray_border);
        et_other.setBackgroundResource(R.drawable.rect_gray_border);

        tv_ten.setTextColor(getResources().getColor(com.vondear.rxui.R.color.gray));
        tv_fifty.setTextColor(getResources().getColor(com.vondear.rxui.R.color.gray));
        tv_one_hundred.setTextColor(getResources().getColor(com.vondear.rxui.R.color.gray));
        tv_three_hundred.setTextColor(getResources().getColor(com.vondear.rxui.R.color.gray));
        tv_five_hundred.setTextColor(getResources().getColor(com.vondear.rxui.R.color.gray));
        et_other.setTextColor(getResources().getColor(com.vondear.rxui.R.color.gray));

        // Case 0 stands for the free-entry field rather than an amount of zero.
        switch (i) {
            case 0:
                et_other.setBackgroundResource(R.drawable.rect_red3_border_white_bg);
                et_other.setTextColor(getResources().getColor(R.color.red3));
                break;
            case 10:
                tv_ten.setBackgroundResource(R.drawable.rect_red3_border_white_bg);
                tv_ten.setTextColor(getResources().getColor(R.color.red3));
                break;
            case 50:
                tv_fifty.setBackgroundResource(R.drawable.rect_red3_border_white_bg);
                tv_fifty.setTextColor(getResources().getColor(R.color.red3));
                break;
            case 100:
                tv_one_hundred.setBackgroundResource(R.drawable.rect_red3_border_white_bg);
                tv_one_hundred.setTextColor(getResources().getColor(R.color.red3));
                break;
            case 300:
                tv_three_hundred.setBackgroundResource(R.drawable.rect_red3_border_white_bg);
                tv_three_hundred.setTextColor(getResources().getColor(R.color.red3));
                break;
            case 500:
                tv_five_hundred.setBackgroundResource(R.drawable.rect_red3_border_white_bg);
                tv_five_hundred.setTextColor(getResources().getColor(R.color.red3));
                break;
        }
    }


    /**
     * Mirrors every edit of et_other into tv_money, so a typed amount replaces any preset. A
     * preset click does not change et_other, so its old text stays visible until it is edited
     * again. Clearing the field empties tv_money, and doRecharge then rejects the request.
     */
    private void initViews() {
        et_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged sees the final text of the edit, so the whole field content is
                // copied, not just the changed part.
                tv_money.setText(editable.toString());
            }
        });
    }
}
