/*
 * Shows a paged, pull-to-refresh list of follow entries. Each entry has an action that sends a
 * follow request for that user and then reloads the list. onCreateView binds the views, builds the
 * list and the refresh listener in initView, and starts a refresh; setUserVisibleHint starts
 * another refresh each time the fragment becomes visible. getDatas shares the page counter with
 * its callbacks. It replaces the items on a refresh, showing the prompt image when no data comes
 * back, or appends them on load-more.
 */
package com.drabeto.learncenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.drabeto.learncenter.adapter.FollowMyAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.FollowDataBean;
import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.LogUtil;
import com.drabeto.learncenter.view.CustomFootView;
import com.drabeto.learncenter.view.CustomHeaderView;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowMyFragment extends Fragment {


    /**
     * Starts empty; getDatas later replaces or extends its items.
     */
    FollowMyAdapter adapter;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    ArrayList<String> mData;
    @Bind(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @Bind(R.id.prompt_img)
    ImageView promptImg;

    /**
     * Every refresh resets this to 0, including refreshes from visibility changes and follow
     * actions, so the next load-more asks for page 1.
     */
    int page = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tooth_list, container, false);
        ButterKnife.bind(this, view);
        // initView must run after bind, because it sets up the bound recycleView and xRefreshView.
        initView();
        // A host that shows it with show/hide (FriendFragment) never sets the visible hint.
        getDatas(true);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }



    /**
     * Loads run when the view is made and whenever the fragment becomes visible, always as a
     * refresh from page 0. This can run before the views are bound, and the xRefreshView check in
     * getDatas covers that case.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            getDatas(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        mData = new ArrayList();
        for (int i = 0; i < 15; i++) {
            mData.add(" ");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        adapter = new FollowMyAdapter(getActivity(), new ArrayList<FollowDataBean>());
        // The callback receives the whole item, but only its user id is sent.
        adapter.setOnClickCallBack(new FollowMyAdapter.OnClickCallBack() {
            @Override
            public void onClickCallBack(FollowDataBean item) {
                doFollow(item.getUser_id());
            }
        });
        recycleView.setAdapter(adapter);
        adapter.setCustomLoadMoreView(new CustomFootView(getActivity()));

        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setCustomHeaderView(new CustomHeaderView(getActivity())); // 设置刷新头
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                LogUtil.MyLog("onLoadMore", "====onRefresh==");
                getDatas(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                getDatas(false);
                LogUtil.MyLog("onLoadMore", "====onLoadMore==");
            }

            @Override
            public void onRelease(float direction) {
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
    }

    /**
     * The id is sent as tUserId. On success the list reloads from page 0 so it shows the change; a
     * failure is ignored and leaves the list as it was.
     */
    private void doFollow(String user_id) {
        Map<String,String> map = new HashMap<>();
        map.put("tUserId",user_id);
        HttpMehtod.getInstance().doFollow(map,new IdeaObserver<BaseDataBean>(getActivity(),true) {
            @Override
            public void onSuccess(BaseDataBean listBaseDataBean) {
                getDatas(true);
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * 获取数据
     */
    private void getDatas(final boolean isRefresh) {
        // Example: page is 1 after one load-more. A second load-more sends 2, a failure brings the
        // counter back to 1, and a refresh sends 0.
        Map<String,String> map = new HashMap<>();
        if (isRefresh) {
            page = 0;
        }else {
            // onFail steps the counter back.
            page++;
        }
        map.put("page",""+page);

        HttpMehtod.getInstance().followMyList(map,new IdeaObserver<BaseDataBean<List<FollowDataBean>>>() {
            @Override
            public void onSuccess(BaseDataBean<List<FollowDataBean>> listBaseDataBean) {
                // With the views unbound, the whole refresh branch is skipped. Null data shows the
                // prompt and clears the list; any list, even an empty one, hides the prompt.
                if (isRefresh) {
                    if (xRefreshView != null) {
                        xRefreshView.stopRefresh();
                        xRefreshView.setLoadComplete(false);
                        if (listBaseDataBean.getData() == null) {
                            promptImg.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged(new ArrayList<FollowDataBean>());
                        }else {
                            promptImg.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged((ArrayList<FollowDataBean>) listBaseDataBean.getData());
                        }
                    }
                }else if (xRefreshView != null) {
                    // Load-more ends paging on null data or on a page shorter than
                    // Constant.PAGE_NUM; a full page only stops the footer.
                    if (listBaseDataBean.getData() == null) {
                        xRefreshView.setLoadComplete(true);
                    }else {
                        if (listBaseDataBean.getData() != null && listBaseDataBean.getData().size() < Constant.PAGE_NUM) {
                            xRefreshView.setLoadComplete(true);
                        }else {
                            xRefreshView.stopLoadMore();
                        }
                    }
                    // Items are added only while the view is bound, because this step sits inside
                    // the xRefreshView check.
                    if (listBaseDataBean.getData() != null) {
                        adapter.addAll(listBaseDataBean.getData());
                    }
                }

            }


            @Override
            public void onFail(int errorCode) {
                if (!isRefresh) {
                    page--;
                }
                // The page step-back runs before this check, so it still happens when the view is
                // gone.
                if (xRefreshView != null) {
                    xRefreshView.stopRefresh();
                    xRefreshView.setLoadComplete(false);
                }
            }
        });
    }



}
