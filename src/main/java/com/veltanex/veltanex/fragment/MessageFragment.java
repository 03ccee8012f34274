/*
 * Hosts an embedded conversation list from io.rong.imkit in the msg_frg container, above three
 * shortcut rows. onResume and pull-to-refresh both call initConversationList, which replaces the
 * child list fragment with a new one each time. Each shortcut row opens its own activity (followed
 * trends, my comments, received praise) when SPUtils holds a non-empty user id, and LoginActivity
 * otherwise.
 */
package com.veltanex.veltanex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabeto.learncenter.common.MyApplication;
import com.veltanex.veltanex.activity.LoginActivity;
import com.veltanex.veltanex.activity.MyCommentActivity;
import com.veltanex.veltanex.activity.MyFocusTrendActivity;
import com.veltanex.veltanex.activity.MyReceivedPraiseActivity;
import com.veltanex.veltanex.fragment.base.BaseFragment;
import com.drabeto.learncenter.utils.SPUtils;
import com.jaltalia.lya.R;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

public class MessageFragment extends BaseFragment {
    private static final String ARG_tag = "arg_tag";
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    private View view;
    private String citys;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh just rebuilds the child fragment, so the spinner is stopped right
                    // after the transaction is queued instead of waiting for any data.
                    initConversationList();
                    refresh_layout.setRefreshing(false);
                }
            };

    public static MessageFragment newInstance(String content) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_tag, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        if (getArguments() != null) {
            citys = getArguments().getString(ARG_tag);
        }
    }
   @Override
   public void onResume() {
       super.onResume();
       // Rebuilt on every resume, so the embedded list is new each time this fragment comes back
       // to the foreground.
       initConversationList();
   }
   @Override
   public void onDestroy() {
       super.onDestroy();
   }
    private void initConversationList() {
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        // Conversation-list URI: scheme "rong", the app's package name as host, path
        // "conversationlist", and a flag keyed by the private conversation type's name.
        Uri uri = Uri.parse("rong://" + MyApplication.context.getPackageName()).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") // 设置私聊会话非聚合显示
                .build();
        conversationListFragment.setUri(uri);
        // The child fragment manager places the list inside this fragment's own msg_frg container
        // and ties it to this fragment's lifecycle.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace, not add: each call swaps the list fragment in msg_frg for a new one, so earlier
        // ones are removed here.
        transaction.replace(R.id.msg_frg, conversationListFragment);
        // commit only queues the transaction, which runs later on the main thread.
        transaction.commit();
    }

    @OnClick({R.id.ll_dongtai, R.id.ll_comment, R.id.ll_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dongtai:
                // An empty user id counts as logged out; all three rows use this same check and
                // send the user to LoginActivity.
                if (!SPUtils.getUserID().equals("")){
                    Intent intent = new Intent(getActivity(), MyFocusTrendActivity.class);
                    intent.putExtra("curpage",1);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_comment:
                if (!SPUtils.getUserID().equals("")){
                    startActivity(new Intent(getActivity(), MyCommentActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_zan:
                if (!SPUtils.getUserID().equals("")){
                    startActivity(new Intent(getActivity(), MyReceivedPraiseActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    protected void initData() {
        if (view == null) {
            view = getContentView();
        }
        // Only wires pull-to-refresh here; the list itself is built in onResume.
        refresh_layout.setOnRefreshListener(mRefreshListener);
    }

    @Override
    protected void startLoad() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_tooth_msg;
    }
}
