/*
 * Shows the signed-in account's money totals and a list of account detail entries. onCreate
 * inflates the layout and binds the views, then sets up a vertical list with an empty adapter
 * before getAccount requests the wallet data. When that request succeeds, three totals are written
 * with a ¥ prefix and the details list is handed to the adapter. The views are only touched after
 * ButterKnife.bind, so they are non-null by the time the callback runs.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.ReflectMoneyAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.UserAccountDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PayFlowActivity extends BaseActivity {


    @Bind(R.id.pay)
    TextView pay;
    @Bind(R.id.total_money)
    TextView totalMoney;
    @Bind(R.id.delete_money)
    TextView deleteMoney;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    ReflectMoneyAdapter reflectMoneyAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_flow , getResources().getColor(R.color.toolbar_color));
        // Must run before any use of the bound fields below, which are null until then.
        ButterKnife.bind(this);
        initToolbar("账户明细");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list so the RecyclerView already has an adapter while
        // the request is in flight.
        reflectMoneyAdapter = new ReflectMoneyAdapter(this , new ArrayList<UserAccountDataBean.DetailsBean>());
        recycleView.setAdapter(reflectMoneyAdapter);
        getAccount();
    }
    private void getAccount(){
        // Sent with no parameters, so the request carries nothing from this screen.
        Map maps = new HashMap();
        HttpMehtod.getInstance().userWollet(maps, new IdeaObserver<BaseDataBean<UserAccountDataBean>>(this , true) {
            @Override
            public void onSuccess(BaseDataBean<UserAccountDataBean> stringBaseDataBean) {
                // A response without data leaves the three labels and the list as they were.
                if (stringBaseDataBean.getData() != null){
                    // The labels map to different server fields: pay shows total_charge_coin,
                    // totalMoney shows total_income_coin and deleteMoney shows total_pay_coin. For
                    // example, a charge value of 50 renders as ¥50.
                    pay.setText("¥" + stringBaseDataBean.getData().getTotal_charge_coin());
                    totalMoney.setText("¥" + stringBaseDataBean.getData().getTotal_income_coin());
                    deleteMoney.setText("¥" + stringBaseDataBean.getData().getTotal_pay_coin());
                    // A null details list leaves the list empty while the totals above are still
                    // shown.
                    if (stringBaseDataBean.getData().getDetails() != null){
                        reflectMoneyAdapter.notifyDataSetChanged(
                                (ArrayList<UserAccountDataBean.DetailsBean>) stringBaseDataBean.getData().getDetails());
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}
