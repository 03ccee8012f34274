/*
 * A search stores the trimmed nickname in searchCon, hides the keyboard and requests the first
 * page. Scrolling to the end increments page and asks for the next page with the same stored
 * query. Each response appends to the list the adapter was built on, and an empty page tells the
 * recycler view that no more pages follow. A failed load-more moves page back one so the next
 * attempt asks for that page again.
 */
package com.veltanex.veltanex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.utils.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.HotUserAdapter;
import com.veltanex.veltanex.bean.HotUser;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.vondear.rxtool.view.RxToast;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.veltanex.veltanex.constant.ApiConstant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Find users by nickname (friends tab search icon). Rows are HotUserAdapter's: follow or chat, and
 * the avatar opens the profile. Paged; a new search starts again at page 0.
 */
public class FriendSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    /**
     * Handed to the adapter in onCreate; rows are changed here and then announced with
     * notifyDataSetChanged.
     */
    private List<HotUser> users = new ArrayList<>();
    private HotUserAdapter adapter;
    /**
     * Query of the last accepted search; load-more uses it, so text typed without searching does
     * not affect further pages.
     */
    private String searchCon = "";
    /**
     * Zero-based page of the most recent request.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_search);
        ButterKnife.bind(this);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Returning true consumes the keyboard's search action.
                    search();
                    return true;
                }
                return false;
            }
        });
        VeltanexUtil.setRecyclerViewDivider(recyclerView);
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getUsers();
            }
        });
        adapter = new HotUserAdapter(users);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        String text = et_search.getText().toString().trim();
        // Whitespace-only input counts as empty and sends nothing.
        if (text.equals("")) {
            RxToast.error("请输入昵称");
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
        searchCon = text;
        // A new search restarts paging, and the first-page response clears the old rows.
        page = 0;
        getUsers();
    }

    private void getUsers() {
        OkGo.<String>post(ApiConstant.friend_search)
                .tag(this)
                .params("userId", SPUtils.getUserID())
                .params("search", searchCon)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        try {
                            // A missing data field gives a null array, which is handled like an
                            // empty page.
                            JSONArray array = new JSONObject(response.body()).optJSONArray("data");
                            // Page 0 replaces the rows of the previous search.
                            if (page == 0) {
                                users.clear();
                            }
                            if (array == null || array.length() == 0) {
                                // The first argument says whether the list is empty and the second
                                // that no more pages follow, so load-more stops until a new
                                // search.
                                recyclerView.loadMoreFinish(users.isEmpty(), false);
                                adapter.notifyDataSetChanged();
                                // The not-found toast only follows a first page; an empty later
                                // page just ends the list.
                                if (page == 0) {
                                    RxToast.error("没有找到用户");
                                }
                                return;
                            }
                            List<HotUser> list = gson.fromJson(array.toString(), new TypeToken<List<HotUser>>() {
                            }.getType());
                            users.addAll(list);
                            adapter.notifyDataSetChanged();
                            // Reports more pages after any non-empty page, so the end is only
                            // known when a later page comes back empty.
                            recyclerView.loadMoreFinish(false, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Example: a load-more for page 3 fails, page returns to 2, and the
                            // next load-more asks for 3 again; an unreadable first page throws
                            // before the clear, leaving the previous rows in place.
                            if (page > 0) {
                                page--;
                                recyclerView.loadMoreFinish(false, true);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // Same rollback as for unreadable responses; a failed first page leaves
                        // the old rows shown and page at 0.
                        if (page > 0) {
                            page--;
                            recyclerView.loadMoreFinish(false, true);
                        }
                    }
                });
    }
}
