/*
 * Shows one account-history tab: a total at the top and a list of rows below. Both come from a
 * single user_account request that carries the stored user id, token and this tab's type. The
 * first time the tab is shown, BaseFragment calls startLoad(), and a pull-to-refresh repeats the
 * same request. Each answer replaces the whole list, because there is no paging.
 */
package com.veltanex.veltanex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drabeto.learncenter.adapter.ReflectMoneyAdapter;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.veltanex.veltanex.bean.Account;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tab of the account details: type "1" the recharges with the recharged total, "2" the
 * spending with the spent total (user/account asked with that type, which keeps only those rows).
 */
public class AccountDetailsFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the type, so that onCreate can read it back when the
     * fragment is recreated.
     */
    private static final String ARG_type = "arg_type";

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    /**
     * Any value other than "1" makes the header show the spent total.
     */
    private String type;
    /** Handed to the adapter once and refilled in place. */
    private ArrayList<Account.DetailsBean> details = new ArrayList<>();
    private ReflectMoneyAdapter adapter;

    /**
     * Passes type through the arguments rather than a field, so the value survives recreation by
     * the system.
     */
    public static AccountDetailsFragment newInstance(String type) {
        AccountDetailsFragment fragment = new AccountDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_type, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        if (getArguments() != null) {
            type = getArguments().getString(ARG_type);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_account_details;
    }

    @Override
    protected void initData() {
        // initData runs once per inflated view in BaseFragment, so the divider, adapter and
        // refresh listener are set up only once.
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        adapter = new ReflectMoneyAdapter(getActivity(), details);
        recyclerView.setAdapter(adapter);
        // A pull re-sends the same request with no page number, and the answer overwrites what is
        // shown.
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDetails();
            }
        });
    }

    @Override
    protected void startLoad() {
        getDetails();
    }

    private void getDetails() {
        // Tagging with this fragment lets BaseFragment.onDestroy cancel the request before the
        // bound views go away.
        OkGo.<String>post(ApiConstant.user_account)
                .tag(this)
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        // The refresh spinner is stopped on both success and error. Otherwise a
                        // pull that started it would keep spinning.
                        refresh_layout.setRefreshing(false);
                        try {
                            // A missing or non-object "data" throws JSONException. The catch then
                            // leaves the header and the rows as they were.
                            JSONObject data = new JSONObject(response.body()).getJSONObject("data");
                            Account account = gson.fromJson(data.toString(), Account.class);
                            // With type "1" and total_charge_coin "12.50", the header reads
                            // "¥12.50". With type "2", total_pay_coin is shown instead.
                            tv_money.setText("¥" + ("1".equals(type) ? account.getTotal_charge_coin() : account.getTotal_pay_coin()));
                            // Clearing and refilling the same list the adapter holds keeps the
                            // adapter's reference valid. A null details array ends up as an empty
                            // list.
                            details.clear();
                            if (account.getDetails() != null) {
                                details.addAll(account.getDetails());
                            }
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a failed request, only the dialog and spinner are reset, and the
                        // earlier rows stay on screen.
                        super.onError(response);
                        loadingDialog.dismiss();
                        refresh_layout.setRefreshing(false);
                    }
                });
    }
}
