// Stand-in for RongCloud IMKit 2.x (chat service, not available here): only what this app calls.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Lists the conversations RongIM has recorded, newest first, one row each (no grouping), for the
 * conversation types named as query parameters of the URI given to setUri. A row shows the user's
 * name (RongIM user info), else the conversation title, else the user id; tapping it opens the
 * conversation again. The list is read again on resume and whenever it changes.
 */
public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ArrayAdapter<String> adapter;
    private final List<Conversation> shown = new ArrayList<>();

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无会话");
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = shown.get(position);
                RongIM.getInstance().startPrivateChat(getActivity(), c.getTargetId(), c.getConversationTitle());
            }
        });
        return root;
    }

    private final Runnable reload = new Runnable() {
        @Override
        public void run() {
            shown.clear();
            adapter.clear();
            for (Conversation c : RongIM.getInstance().getConversationList()) {
                if (uri == null || uri.getQueryParameter(c.getConversationType().getName()) == null) {
                    continue;
                }
                UserInfo info = RongIM.getInstance().getUserInfo(c.getTargetId());
                String name = info != null && info.getName() != null && !info.getName().isEmpty() ? info.getName()
                        : !c.getConversationTitle().isEmpty() ? c.getConversationTitle() : c.getTargetId();
                shown.add(c);
                adapter.add(name);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        reload.run();
        RongIM.getInstance().watchConversations(reload, true);
    }

    @Override
    public void onPause() {
        RongIM.getInstance().watchConversations(reload, false);
        super.onPause();
    }
}
