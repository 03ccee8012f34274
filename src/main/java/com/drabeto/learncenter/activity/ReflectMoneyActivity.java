/*
 * Lets the user enter an amount to withdraw against a balance passed in by the starting screen.
 * onCreate inflates the layout before ButterKnife.bind fills the view fields, then shows the
 * incoming total. A submit click sends the typed amount to the server through HttpMehtod. A
 * successful reply closes the screen and shows a toast.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.UserAccountDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.ToastUtil;
import com.jaltalia.lya.R;

import java.util.HashMap;
import java.util.Map;

public class ReflectMoneyActivity extends BaseActivity {
    @Bind(R.id.money_tv)
    EditText moneyTv;
    @Bind(R.id.total_money)
    TextView totalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reflect_money, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("提现");
        // The balance arrives as a string extra named totalMoney. If it is absent, getStringExtra
        // returns null and the label shows empty text.
        String money = getIntent().getStringExtra("totalMoney");
        totalMoney.setText(money);
    }


    @OnClick(R.id.submit)
    public void onViewClicked() {
        getAccount();
    }

    /**
     * 提现
     */
    private void getAccount() {
        Map<String, String> maps = new HashMap<>();
        // The amount goes into the request map exactly as typed, with no parsing or range check
        // before sending.
        maps.put("money",moneyTv.getText().toString());
        HttpMehtod.getInstance().userReflect(maps, new IdeaObserver<BaseDataBean<UserAccountDataBean>>(this, true) {
            /**
             *  成功获取数据 处理UI
             */
            @Override
            public void onSuccess(BaseDataBean<UserAccountDataBean> result) {
                // Success closes this screen and returns to the activity that started it.
                ReflectMoneyActivity.this.finish();
                ToastUtil.show("提现成功");
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}
