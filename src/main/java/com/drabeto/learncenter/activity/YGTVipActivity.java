/*
 * Shows the purchase and end times passed by the launching intent, above a list of records loaded
 * from the server. Each row in the list shows a pay time and a price. getData requests one page of
 * records and replaces the adapter's list when data comes back. It runs from onCreate and again
 * from every onResume, so the list refreshes whenever the screen returns to the front, including
 * after the pay screen opened from chongzhi.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.YgtRecordDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YGTVipActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.btn_right)
    TextView btnRight;
    @Bind(R.id.buy_time)
    TextView buyTime;
    @Bind(R.id.end_time)
    TextView endTime;
    String buyTimeStr = "";
    String endTimeStr = "";
    CommonRecycleViewAdapter<YgtRecordDataBean> commonRecycleViewAdapter;
    /**
     * Page number sent with each request. Nothing in this class changes it, so every request asks
     * for page 0.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ygt_vip, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        title.setText("易沟通");
        // If an extra is absent, getStringExtra returns null. String concatenation then shows
        // "null" after the label prefix.
        buyTimeStr = getIntent().getStringExtra("buyTime");
        endTimeStr = getIntent().getStringExtra("endTime");
        buyTime.setText("购买时间:" + buyTimeStr);
        endTime.setText("到期时间" + endTimeStr);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list, and getData later swaps in the fetched one.
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<YgtRecordDataBean>(this, R.layout.activity_ygt_record_item, new ArrayList<YgtRecordDataBean>()) {
            @Override
            public void bindView(CustomViewHold customViewHold, YgtRecordDataBean item, int position) {
                TextView time = (TextView) customViewHold.getView(R.id.time);
                time.setText(item.getPay_time());
                TextView price_num = (TextView) customViewHold.getView(R.id.price_num);
                price_num.setText(item.getPrice());
            }
        };

        recycleView.setAdapter(commonRecycleViewAdapter);
     getData();
    }

    @OnClick({R.id.back, R.id.chongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chongzhi:
                Intent intent = new Intent(this, YgtPayActivity.class);
                intent.putExtra("", "");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate on first start, so the first launch sends two
        // requests.
        getData();
    }

    private void getData() {
        Map maps = new HashMap();
        maps.put("page", page + "");
        HttpMehtod.getInstance().ygtRecoder(maps, new IdeaObserver<BaseDataBean<List<YgtRecordDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<YgtRecordDataBean>> ygtPayDataBeanBaseDataBean) {
                // A null data list keeps the current rows; any other result replaces them.
                if (ygtPayDataBeanBaseDataBean.getData() != null) {
                    commonRecycleViewAdapter.notifyDataSetChanged((ArrayList<YgtRecordDataBean>) ygtPayDataBeanBaseDataBean.getData());
                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }
}
