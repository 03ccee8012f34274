/*
 * Shows the user's account balance and a list of account entries loaded from the server. onCreate
 * binds the views, attaches an adapter backed by the shared accounts list, then calls getData,
 * which posts the stored user id and token. On success the response's "data" object is parsed into
 * account, and updateUI writes the balance and appends the entries to that same list. Header
 * clicks open other screens, and the income screen only opens once a balance has loaded. The
 * refresh and load-more listeners change page and call getData again.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltanex.veltanex.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.ReflectMoneyAdapter;
import com.veltanex.veltanex.bean.Account;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends BaseActivity {

    @BindView(R.id.tv_totalMoney)
    TextView tv_totalMoney;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    /**
     * Reset to 0 by the refresh listener and incremented by the load-more listener, each time just
     * before getData runs again.
     */
    private int page = 0;
    /**
     * The adapter is built over this exact list instance, so updateUI must add to it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<Account.DetailsBean> accounts = new ArrayList<>();

    /**
     * Stays null until the first successful response is parsed; the income click relies on that to
     * tell whether data has arrived.
     */
    private Account account;
    private ReflectMoneyAdapter accountAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Binding has to happen before initViews, which uses recyclerView.
        ButterKnife.bind(this);
        initViews();
        getData();
    }
        /**
         * One handler serves all four clickable views and dispatches on the clicked view's id.
         */
        @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_recharge, R.id.ll_income})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(AccountActivity.this,AccountDetailsActivity.class));
                break;
            case R.id.ll_recharge:
                startActivity(new Intent(AccountActivity.this,RechargeActivity.class));
                break;
            case R.id.ll_income:
                // Before the response is parsed there is no balance to hand over, so a tap here
                // does nothing.
                if (account == null) {
                    break;
                }
                Intent intent=new Intent(AccountActivity.this,IncomeActivity.class);
                // The income screen reads the balance under the "totalMoney" key.
                intent.putExtra("totalMoney",account.getLeft_coin());
                startActivity(intent);
                break;
        }
    }

    private void initViews(){
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        recyclerView.setHasFixedSize(false);
        accountAdapter = new ReflectMoneyAdapter(this, accounts);
        recyclerView.setAdapter(accountAdapter);
    }
    private void getData() {
        // tag(this) labels the request with this activity so it can be looked up by that tag.
        OkGo.<String>post(ApiConstant.user_account)
                .tag(this)
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // loadingDialog comes from BaseActivity; it is shown here and dismissed in
                        // both onSuccess and onError.
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String body = response.body();
                        try {
                            JSONObject object = new JSONObject(body);
                            // getJSONObject throws JSONException when "data" is missing or is not
                            // an object. The catch below then skips updateUI, and the dialog is
                            // already dismissed.
                            JSONObject data=object.getJSONObject( "data");
                            // gson is inherited from BaseActivity and maps the "data" JSON onto
                            // Account fields.
                            account=gson.fromJson(data.toString(),Account.class);
                            updateUI();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    private void updateUI(){
        tv_totalMoney.setText(account.getLeft_coin());
        // Entries are appended after any rows already in the list. For example, two loads of 3
        // details each leave 6 rows.
        accounts.addAll(account.getDetails());
        // notifyDataSetChanged makes the adapter redraw from the list that was just modified.
        accountAdapter.notifyDataSetChanged();
    }

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
        }
    };
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page number is advanced before the request, so the fetch that follows already
            // sees the new value.
            page++;
            getData();
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 0;
            getData();
        }
    };
}
