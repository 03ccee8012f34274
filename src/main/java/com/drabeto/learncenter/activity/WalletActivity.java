/*
 * Shows the wallet balance, which is fetched again each time the activity resumes. Clicks on the
 * back, withdraw and top-up buttons are routed, and a toolbar action opens the transaction list.
 * The last balance received is kept in totalMoney and passed to the withdraw screen.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.UserAccountDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.jaltalia.lya.R;

import java.util.HashMap;
import java.util.Map;

public class WalletActivity extends BaseActivity {


    @Bind(R.id.my_account)
    TextView myAccount;
    @Bind(R.id.title)
    TextView title;
    /**
     * Holds the balance text from the latest successful getAccount. It stays empty until the first
     * response arrives, so an early tap on withdraw passes an empty string.
     */
    String totalMoney="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("我的钱包");

        setRight("交易明细",new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(WalletActivity.this,PayFlowActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.back, R.id.reflect, R.id.chongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.reflect:
                //跳转提现页面
                Intent ix=new Intent(WalletActivity.this, ReflectMoneyActivity.class);
                ix.putExtra("totalMoney",""+totalMoney);
                startActivity(ix);

                break;
            case R.id.chongzhi:
                //跳转充值页面
                Intent ic=new Intent(WalletActivity.this, ChongZhiActivity.class);
                startActivity(ic);
                break;
            default:
                break;
        }
    }

    /**
     * Fetching in onResume rather than onCreate means the balance is reloaded after returning from
     * the withdraw or top-up screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAccount();
    }

    /*
    * 获取钱包金额
    * */
    private void getAccount() {
        Map maps = new HashMap();

        // The request sends an empty map; on success both the cached totalMoney and the shown text
        // take left_coin, so the two always match.
        HttpMehtod.getInstance().userWollet(maps, new IdeaObserver<BaseDataBean<UserAccountDataBean>>(this,true) {
            @Override
            public void onSuccess(BaseDataBean<UserAccountDataBean> stringBaseDataBean) {
               if(stringBaseDataBean!=null){
                   totalMoney=stringBaseDataBean.getData().getLeft_coin();
                    myAccount.setText("¥："+stringBaseDataBean.getData().getLeft_coin());
                }
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }
}
