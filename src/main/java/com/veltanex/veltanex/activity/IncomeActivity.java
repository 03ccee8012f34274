/*
 * Withdraws money for the logged-in user. onCreate reads the available total from the launching
 * Intent and shows it in the amount field's hint. The tv_allMoney button copies that total into
 * the field. The tv_income button runs doIncome, which posts userId, token and the typed amount to
 * the withdrawal endpoint while the base class's loading dialog is shown.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.utils.SPUtils;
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

public class IncomeActivity extends BaseActivity {


    @BindView(R.id.et_money)
    EditText et_money;

    /**
     * Total taken from the "totalMoney" extra. If the extra is missing this is null, so the hint
     * ends in "null" and the fill-all button leaves the field empty.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        ButterKnife.bind(this);
        initCommonHead("提现");

        money=getIntent().getStringExtra("totalMoney");
        et_money.setHint("可提现金额"+money);



    }

    @OnClick({R.id.tv_income, R.id.tv_allMoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_income:
                //提现
                doIncome();
                break;
            case R.id.tv_allMoney:
                //全部提现
                et_money.setText(money);
                break;
        }
    }

    private void doIncome() {
        // Only an empty field stops the request. Any other text, numeric or not, is posted
        // unchanged as money.
        if (TextUtils.isEmpty(et_money.getText().toString())){
            RxToast.error("最少提现100元");
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("userId", SPUtils.getUserID());
        params.put("token", SPUtils.getToken());
        params.put("money", et_money.getText().toString());

        // Tagging with the activity lets OkGo find or cancel this request by that tag.
        OkGo.<String>post(ApiConstant.wxPay_userWithdraw)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog is shown here and dismissed in onSuccess or onError.
                        loadingDialog.show();
                    }


                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String s = response.body();

                        try {
                            // A body that is not JSON only prints a stack trace, and the screen
                            // stays as it is.
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject dataObject = jsonObject.optJSONObject("data");




                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Dismissing here as well keeps the dialog from staying up after a failed
                        // request.
                        loadingDialog.dismiss();

                    }
                });
    }
}
