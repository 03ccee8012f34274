/*
 * Shows one tab of search results for the query text held by the parent SearchActivity. It posts
 * that query with a type code and a page number, then renders the JSON reply. Type "1" builds a
 * grouped summary in a MultiTypeAdapter, and footer clicks there are forwarded to the listener
 * given to setOnItemClickListener. Types "2" to "5" each map to one category and show a flat list
 * that pages: swipe-to-refresh resets page to 0 and load-more advances it. doSearch's callbacks
 * use the adapters and views created in initViews, so those must exist before a reply arrives.
 */
package com.veltanex.veltanex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.veltanex.veltanex.activity.SearchActivity;
import com.veltanex.veltanex.adapter.ContentAdapter;
import com.veltanex.veltanex.adapter.ContentItemViewBinder;
import com.veltanex.veltanex.adapter.FooterItemViewBinder;
import com.veltanex.veltanex.adapter.HeaderItemViewBinder;
import com.veltanex.veltanex.bean.Category;
import com.veltanex.veltanex.bean.CategoryFooter;
import com.veltanex.veltanex.bean.Content;
import com.veltanex.veltanex.bean.ContentList;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchItemFragment extends BaseFragment {


    /**
     * Bundle keys under which newInstance stores the query and the type code, read back in
     * onCreate.
     */
    private static final String ARG_SEARCH_CONTENT = "arg_tag1";
    private static final String ARG_SEARCH_TYPE = "arg_tag2";

    private String searchContent;
    /**
     * Type code that drives both the layout chosen in initViews and the parsing done in onSuccess:
     * "1" selects the grouped summary, and "2" to "5" select one category each.
     */
    private String searchType;

    private SearchActivity parentActivity;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private ContentAdapter contentAdapter;
    private View view;

    /**
     * Zero-based page index sent with each request. Refresh resets it to 0, load-more increments
     * it, and a failed load steps it back.
     */
    private int page = 0;
    /**
     * Rows of the flat list. A page-0 reply replaces them, later pages append to them, and
     * contentAdapter is notified after each change.
     */
    private ArrayList<Content> recruits = new ArrayList<>();

    private MultiTypeAdapter adapter;
    private List<Object> items;

    /**
     * JSON keys of the four categories. Type codes "2" to "5" map to indexes 0 to 3 in this order,
     * and the grouped view lists categories in the same order; tabsTitle holds the header label at
     * the same index.
     */
    private String[] tabs = {"topLine", "train", "Forum", "recruit"};
    private String[] tabsTitle = {"病例", "培训", "帖子", "招聘"};

    /**
     * Puts both values in the arguments bundle so that onCreate can read them, including when the
     * system recreates the fragment.
     */
    public static SearchItemFragment newInstance(String searchContent, String searchType) {
        SearchItemFragment fragment = new SearchItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_CONTENT, searchContent);
        args.putString(ARG_SEARCH_TYPE, searchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        if (getArguments() != null) {
            searchContent = getArguments().getString(ARG_SEARCH_CONTENT);
            searchType = getArguments().getString(ARG_SEARCH_TYPE);
        }
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_item;
    }

    @Override
    protected void startLoad() {
        // The cast throws ClassCastException if another activity hosts this fragment; doSearch
        // reads the query text from this parent.
        parentActivity = (SearchActivity) getActivity();
        doSearch();
    }

    @Override
    protected void initData() {
        if (view == null)
            view = getContentView();
        initViews();
    }

    /**
     * Receives the string passed up by a footer click in the grouped view. It is invoked without a
     * null check, so a grouped fragment needs a listener before any footer is tapped.
     */
    private SearchItemFragment.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(SearchItemFragment.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    private void initViews() {
        // The grouped view has no pull-to-refresh or load-more: updateUI fills it from a single
        // reply.
        if (searchType.equals("1")) {
            //按分类汇总的搜索
            refresh_layout.setEnabled(false);
            adapter = new MultiTypeAdapter();
            adapter.register(Category.class, new HeaderItemViewBinder());
            adapter.register(ContentList.class, new ContentItemViewBinder());
            FooterItemViewBinder itemViewBinder = new FooterItemViewBinder();
            adapter.register(CategoryFooter.class, itemViewBinder);
            // Forwards the footer's string unchanged to the fragment's own listener.
            itemViewBinder.setOnItemClickListener(new FooterItemViewBinder.OnItemClickListener() {
                @Override
                public void onItemClick(String content) {
                    onItemClickListener.onItemClick(content);
                }
            });
            //设置布局管理器
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            //设置adapter
            recyclerView.setAdapter(adapter);
        } else {
            //其他类型的搜索
            VeltanexUtil.setRecyclerViewDivider(recyclerView);
            // Only flat lists page. Each load-more bumps page and triggers a new doSearch.
            recyclerView.useDefaultLoadMore();
            recyclerView.setLoadMoreListener(mLoadMoreListener);

            refresh_layout.setOnRefreshListener(mRefreshListener);

            contentAdapter = new ContentAdapter();
            // The adapter gets recruits before any data arrives, so later replies only mutate that
            // list and call notifyDataSetChanged.
            contentAdapter.setContents(recruits);
            recyclerView.setAdapter(contentAdapter);
        }

    }

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // page is advanced before the request. If the request fails, onError or the JSON catch
            // steps it back, so retrying asks for the same page again; for example, a failure at
            // page 2 leaves page 1, and the next load-more requests 2.
            page++;
            doSearch();
        }
    };


    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts at page 0, and the page-0 branch in onSuccess then replaces the
            // list instead of appending to it.
            page = 0;
            doSearch();
        }
    };

    private void doSearch() {
        // Posts the user id, the parent's current query text (not searchContent), the type code
        // and the page.
        OkGo.<String>post(ApiConstant.search_lists).tag(this)
                .params("userId", SPUtils.getUserID())
                .params("search", parentActivity.searchCon)
                .params("type", searchType)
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
                        String json = response.body();
                        try {
                            JSONObject datas = new JSONObject(json);
                            if (searchType.equals("1")) {
                                JSONObject data = datas.getJSONObject("data");
                                updateUI(data);
                            } else {
                                // Picks the category key stored on each row; for example, type "3"
                                // gives tabs[1]. Any other code leaves tag null.
                                String tag = null;
                                if (searchType.equals("2")) {
                                    tag = tabs[0];
                                } else if (searchType.equals("3")) {
                                    tag = tabs[1];
                                } else if (searchType.equals("4")) {
                                    tag = tabs[2];
                                } else if (searchType.equals("5")) {
                                    tag = tabs[3];
                                }
                                JSONArray array = datas.optJSONArray("data");
                                // Empty or missing page: stop the spinner and report dataEmpty
                                // true, hasMore false. An empty first page clears recruits.
                                if (array == null || array.length() == 0) {
                                    if (page == 0) recruits.clear();
                                    refresh_layout.setRefreshing(false);
                                    recyclerView.loadMoreFinish(true, false);
                                    contentAdapter.notifyDataSetChanged();
                                    return;
                                } else {
                                    // Page 0 clears the list before appending, so a refresh
                                    // replaces the old rows instead of duplicating them.
                                    if (page == 0) {
                                        recruits.clear();
                                    }
                                    if (array != null) {
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object = array.getJSONObject(i);
                                            // getString throws JSONException when a field is
                                            // missing, which jumps to the catch. For example, if
                                            // the third object lacks "title", the first two rows
                                            // stay appended and page is stepped back.
                                            Content content = new Content(object.getString("id"), object.getString("title"),
                                                    object.getString("content"), "", parentActivity.searchCon, tag);
                                            recruits.add(content);
                                        }
                                    }
                                }
                                contentAdapter.notifyDataSetChanged();
                                refresh_layout.setRefreshing(false);
                                // Reports not empty and more possibly available, so the list keeps
                                // offering load-more after every non-empty page.
                                recyclerView.loadMoreFinish(false, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Same rollback and spinner reset as onError, so a malformed reply
                            // counts as a failed load.
                            if (page > 0) page--;
                            refresh_layout.setRefreshing(false);
                            recyclerView.loadMoreFinish(false, true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        if (page > 0) page--;
                        refresh_layout.setRefreshing(false);
                        recyclerView.loadMoreFinish(false, true);
                    }
                });
    }

    /**
     * Rebuilds the grouped items from scratch on each call. A reply holding only "train" and
     * "recruit" arrays gives six items: header, list and footer for index 1, then the same three
     * for index 3. Each footer carries its category's title.
     */
    private void updateUI(JSONObject jsonObject) {
        try {
            items = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                JSONArray array = jsonObject.optJSONArray(tabs[i]);
                // A missing or empty category adds nothing, not even a header.
                if (array == null || array.length() == 0) {
                    continue;
                } else {
                    ArrayList<Content> contents = new ArrayList<>();
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject object = array.getJSONObject(j);
                        Content content = new Content(object.getString("id"), object.getString("title"),
                                object.getString("content"), "", parentActivity.searchCon, tabs[i]);
                        contents.add(content);
                    }
                    items.add(new Category(tabsTitle[i]));
                    items.add(new ContentList(contents));
                    items.add(new CategoryFooter("查看更多", tabsTitle[i]));
                }
            }
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * 切换回调
     */
    public interface OnItemClickListener {
        /**
         * Called with the string that a footer item passes up from FooterItemViewBinder.
         */
        void onItemClick(String type);
    }
}
