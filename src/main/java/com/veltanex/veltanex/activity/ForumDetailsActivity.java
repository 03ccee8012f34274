/*
 * Shows one forum post, whose id comes from the launching intent, together with its images, paged
 * comments and the avatars of users who "topped" (liked) it. onCreate binds views, wires the three
 * lists in initViews and requests the post. Only after the detail arrives does it fetch comment
 * page 0 and fill the header through updateUI. The shared page counter drives comment paging:
 * reaching the bottom of the scroll view advances it, while pull-to-refresh, a new comment or a
 * reply reset it to 0 so the next response replaces the list instead of appending to it. Liking,
 * commenting and replying need a stored user id, otherwise the login screen opens, and the liker
 * avatars are reloaded in each onResume.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.drabeto.learncenter.activity.GalleryPicDetailActivity;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.GoodsCommentListAdapter;
import com.veltanex.veltanex.adapter.ImgListAdapter2;
import com.veltanex.veltanex.adapter.SingleCircleImgAdapter;
import com.veltanex.veltanex.bean.ForumComment;
import com.veltanex.veltanex.bean.ForumDetail;
import com.veltanex.veltanex.bean.ForumTop;
import com.veltanex.veltanex.constant.ApiConstant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.drabeto.learncenter.view.PopupWindowSendDiscuss;
import com.veltanex.veltanex.view.RecycleViewDivider;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.view.RxToast;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * loadingDialog, gson and initCommonHead are used here but not declared in this class, so they
 * come from BaseActivity.
 */
public class ForumDetailsActivity extends BaseActivity {
    @BindView(R.id.image_user)
    CircleImageView image_user;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//图片
    @BindView(R.id.recyclerView_top)
    RecyclerView recyclerView_top;//顶用户头像
    @BindView(R.id.tv_zannum)
    TextView tv_zannum;
    @BindView(R.id.tv_commentNum)
    TextView tv_commentNum;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.recyclerView_comment)
    SwipeMenuRecyclerView recyclerView_comment;
    @BindView(R.id.NestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Read once from the "forumId" extra in onCreate and sent with every request below; it stays
     * null if the extra is absent.
     */
    private String forumId;
    private ImgListAdapter2 imgListAdapter;
    /**
     * Shared by reference with imgListAdapter, so changes must be followed by notifyDataSetChanged
     * on that adapter.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Nothing in this class fills this list; it is handed to the gallery screen alongside imgs.
     */
    private ArrayList<String> imageTitles = new ArrayList<>();
    /**
     * Null until the detail response has been parsed; the like and avatar click paths check for
     * null before using it.
     */
    private ForumDetail forumDetail;
    private SingleCircleImgAdapter circleImgAdapter;
    private PopupWindowSendDiscuss popupWindowSendDiscuss;
    private GoodsCommentListAdapter commentListAdapter;
    /**
     * Backing list of commentListAdapter; the position passed to sendReply indexes into it, so it
     * must match what the adapter shows.
     */
    private List<ForumComment> comments = new ArrayList<>();
    /**
     * Zero-based comment page; 0 means the next response replaces the list, any higher value
     * appends to it.
     */
    private int page = 0;
    /**
     * Seeded from the server count in updateUI and then incremented locally after each successful
     * comment, without a refetch.
     */
    private int commentNum = 0;
    /**
     * Parallel to topImgs: entry i of both lists belongs to the same user, because getTopImgsList
     * fills them in one loop.
     */
    private List<String> topIds = new ArrayList<>();
    private ArrayList<String> topImgs = new ArrayList<>();
    //分享
    private String share_img;
    private String share_title;
    private String share_content;
    private String share_link;
    /**
     * Passed to the share dialog together with the other share values; nothing in this class
     * assigns it.
     */
    private String banner_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before initViews, because initViews
        // uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_details);
        ButterKnife.bind(this);
        initCommonHead("帖子详情");

        // forumId has to be set before getForumDetails, since that request and every later one
        // send it.
        forumId = getIntent().getStringExtra("forumId");
        initViews();
        getForumDetails();
    }

    private void initViews() {
        // Nested scrolling is turned off on the inner lists so they scroll as part of the outer
        // NestedScrollView, which also drives comment paging.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new RecycleViewDivider());
        imgListAdapter = new ImgListAdapter2(imgs);
        imgListAdapter.setOnItemClickListener(new ImgListAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the gallery at the tapped index over the whole imgs list, so the user can
                // swipe through the other pictures.
                GalleryPicDetailActivity.startImageList(ForumDetailsActivity.this, position, imgs, imageTitles);
            }
        });
        recyclerView.setAdapter(imgListAdapter);

        recyclerView_comment.setNestedScrollingEnabled(false);
        recyclerView_comment.setHasFixedSize(true);
        recyclerView_comment.setItemAnimator(new DefaultItemAnimator());
        VeltanexUtil.setRecyclerViewDivider(recyclerView_comment);

        // 设置RecyclerView的点击监听。
        recyclerView_comment.setSwipeItemClickListener(mItemClickListener);
        // 设置下拉刷新监听器。
        refresh_layout.setOnRefreshListener(mRefreshListener);
        commentListAdapter = new GoodsCommentListAdapter(comments);
        // Replies are started from inside the comment adapter, which supplies the row position and
        // the popup that holds the reply text.
        commentListAdapter.setOnClickCallBack(new GoodsCommentListAdapter.OnClickCallBack() {
            @Override
            public void OnClick(int position, PopupWindowSendDiscuss dialog) {
                sendReply(position, dialog);
            }
        });
        recyclerView_comment.setAdapter(commentListAdapter);
        //顶的用户
        recyclerView_top.setNestedScrollingEnabled(false);
        // Ten avatars per row; the same divider decoration as the image grid is reused.
        recyclerView_top.setLayoutManager(new GridLayoutManager(this, 10));
        recyclerView_top.addItemDecoration(new RecycleViewDivider());
        circleImgAdapter = new SingleCircleImgAdapter(topImgs);
        circleImgAdapter.setOnItemClickListener(new SingleCircleImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //个人主页
                Intent personIntent = new Intent(ForumDetailsActivity.this, PersonCenterActivity.class);
                // position is valid in topIds because the adapter shows topImgs, which has the
                // same length and order.
                personIntent.putExtra("myId", topIds.get(position));
                startActivity(personIntent);
            }
        });
        circleImgAdapter.setType("forum");
        recyclerView_top.setAdapter(circleImgAdapter);
        // 滚动到底部时加载下一页评论
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True when the scroll offset equals the content height minus the viewport height,
                // i.e. the bottom. Example: content 2400 px and viewport 1600 px fire the load at
                // scrollY 800.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    page++;
                    getCommentLists();
                }
            }
        });
    }

    @OnClick({R.id.ll_zan, R.id.ll_comment, R.id.ll_share, R.id.image_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zan:
                if (!SPUtils.getUserID().equals("")) {
                    // doTop reads forumDetail's top count, so a tap before the detail has loaded
                    // does nothing.
                    if (forumDetail != null) {
                        doTop();
                    }
                } else {
                    startActivity(new Intent(ForumDetailsActivity.this, LoginActivity.class));
                }

                break;
            case R.id.ll_comment:
                if (!SPUtils.getUserID().equals("")) {
                    // A new popup is created on each tap and kept in a field, because sendComment
                    // later reads its text and dismisses it.
                    popupWindowSendDiscuss = new PopupWindowSendDiscuss(ForumDetailsActivity.this, view);
                    popupWindowSendDiscuss.setSendDisCallBack(new PopupWindowSendDiscuss.SendDisCallBack() {
                        @Override
                        public void sendDiscuss() {
                            sendComment();
                        }
                    });
                    popupWindowSendDiscuss.showPop();
                } else {
                    startActivity(new Intent(ForumDetailsActivity.this, LoginActivity.class));
                }

                break;
            case R.id.ll_share:
                // The share values are copied in updateUI, so before the detail loads they are
                // still null.
                VeltanexUtil.showShareDialog(view, share_link, share_title, share_content, share_img, banner_id);
                break;
            case R.id.image_user:
                // The author id comes from forumDetail, so the tap is ignored until the detail has
                // loaded.
                if (forumDetail == null) {
                    break;
                }
                //个人主页
                Intent personIntent = new Intent(ForumDetailsActivity.this, PersonCenterActivity.class);
                personIntent.putExtra("myId", forumDetail.getUser_id());
                startActivity(personIntent);
                break;
        }
    }

    /**
     * Posts a collect request of type "5" for this post. On status 200 it marks the detail as
     * collected and shows the filled like icon; forumDetail must already be loaded.
     */
    private void doCollect() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.collect_doSave).tag(this)
                .params("relationId", forumId)
                .params("type", "5")
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String data = response.body();
                try {
                    JSONObject da = new JSONObject(data);
                    if (da.getInt("status") == 200) {
                        forumDetail.setIs_collect(1);
                        iv_zan.setImageResource(R.mipmap.icon_zan2);
                    }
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

    /**
     * Mirror of doCollect against the cancel endpoint: on status 200 it clears the collected flag
     * and shows the outline icon.
     */
    private void cancelCollect() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.collect_cancel).tag(this)
                .params("relationId", forumId)
                .params("type", "5")
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String data = response.body();
                try {
                    JSONObject da = new JSONObject(data);
                    if (da.getInt("status") == 200) {
                        forumDetail.setIs_collect(0);
                        iv_zan.setImageResource(R.mipmap.icon_zan);
                    }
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

    /**
     * Asks the server to toggle this user's "top" on the post. The server decides the direction
     * and the count is then adjusted locally instead of being refetched. Unlike the other
     * requests, this one shows no loading dialog.
     */
    private void doTop() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.forum_top).tag(this)
                .params("forumId", forumId)
                .params("type", "5")
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject da = new JSONObject(data);
                    if (da.getInt("status") == 200) {
                        JSONObject object1 = da.getJSONObject("data");
                        String status = object1.getString("status");//status：top 为顶，其他为取消
                        // top_num is stored as a string, so it is parsed, adjusted and written
                        // back as a string. Example: "12" with status "top" becomes "12"+1 = 13
                        // and is shown as "赞  13"; any other status gives 11.
                        int topnum = Integer.parseInt(forumDetail.getTop_num());
                        if (status.equals("top")) {
                            topnum++;
                            forumDetail.setTop_num(topnum + "");
                            tv_zannum.setText("赞  " + topnum);
                            iv_zan.setImageResource(R.mipmap.icon_zan2);
                        } else {
                            topnum--;
                            forumDetail.setTop_num(topnum + "");
                            tv_zannum.setText("赞  " + topnum);
                            iv_zan.setImageResource(R.mipmap.icon_zan);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Fetches comment page `page` for this post; the response's "data" array holds ForumComment
     * objects, which fill the shared comments list.
     */
    private void getCommentLists() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.forum_commentLists).tag(this)
                .params("forumId", forumId)
                .params("page", page);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String data = response.body();
                try {
                    JSONObject da = new JSONObject(data);
                    JSONArray data1 = da.getJSONArray("data");
                    // The list is cleared before the empty check, so a refresh that returns no
                    // comments still empties the screen.
                    if (page == 0) {
                        comments.clear();
                    }
                    if (data1 == null || data1.length() == 0) {
                        // An empty page tells the swipe list that the result was empty and there
                        // is nothing more to load.
                        recyclerView_comment.loadMoreFinish(true, false);
                        refresh_layout.setRefreshing(false);
                        commentListAdapter.notifyDataSetChanged();
                        return;
                    }
                    // The anonymous TypeToken subclass keeps the generic List<ForumComment> type,
                    // which Gson needs to build typed elements.
                    comments.addAll(gson.fromJson(data1.toString(), new TypeToken<List<ForumComment>>() {
                    }.getType()));

                    commentListAdapter.notifyDataSetChanged();
                    refresh_layout.setRefreshing(false);
                    // A non-empty page leaves load-more enabled, since another page may follow.
                    recyclerView_comment.loadMoreFinish(false, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error the list is left as it was, but the refresh spinner still
                    // has to stop.
                    refresh_layout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                refresh_layout.setRefreshing(false);
            }
        });
    }

    /**
     * The comment text is read from the popup created in onViewClicked, so this method depends on
     * that field being set first.
     */
    private void sendComment() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.forum_comment).tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("forumId", forumId)
                .params("content", popupWindowSendDiscuss.getDiscuss());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The popup is closed and the server's "msg" is toasted whatever the status is;
                // only status 200 updates the count and reloads.
                popupWindowSendDiscuss.dismiss();
                loadingDialog.dismiss();
                String data = response.body();
                try {
                    JSONObject da = new JSONObject(data);
                    if (da.getInt("status") == 200) {
                        commentNum++;
                        tv_commentNum.setText("评论" + commentNum);
                        // Resetting to page 0 makes the reload replace the list, so the new
                        // comment appears without duplicating earlier pages.
                        page = 0;
                        getCommentLists();
                    }
                    RxToast.success(da.getString("msg"));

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

    /**
     * Posts a reply to the comment at the given adapter position, using the id of that entry in
     * comments and the text from the popup that the adapter passed in.
     */
    private void sendReply(int position, PopupWindowSendDiscuss dialog1) {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.forum_reply).tag(this)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID())
                .params("forumId", forumId)
                .params("commentId", comments.get(position).getId())
                .params("content", dialog1.getDiscuss());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                dialog1.dismiss();
                loadingDialog.dismiss();
                String data = response.body();
                try {
                    JSONObject da = new JSONObject(data);
                    if (da.getInt("status") == 200) {
                        // As with new comments, the list is reloaded from the first page so the
                        // reply shows up.
                        page = 0;
                        getCommentLists();//重新刷新评论数据
                    }
                    RxToast.success(da.getString("msg"));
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

    /**
     * Loads the post itself; user id and token are sent along, and updateUI relies on them for the
     * per-user is_top flag.
     */
    private void getForumDetails() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.forum_detail).tag(this)
                .params("forumId", forumId)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String data = response.body();
                try {
                    JSONObject da = new JSONObject(data);
                    JSONObject data1 = da.getJSONObject("data");
                    // Gson maps the "data" object onto ForumDetail; from here on the click
                    // handlers stop ignoring taps.
                    forumDetail = gson.fromJson(data1.toString(), ForumDetail.class);
                    // Comments are requested only after a detail has parsed, so a failed detail
                    // leaves the list empty until a pull-to-refresh.
                    getCommentLists();//获取详情成功后获取评论列表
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

    /**
     * Copies the loaded forumDetail into the header views, the image grid, the counters, the like
     * icon and the share fields; it expects forumDetail to be non-null.
     */
    private void updateUI() {
        Glide.with(this)
                .load(forumDetail.getImgsrc())
                .apply(VeltanexUtil.getGlideOptions())
                .into(image_user);
        tv_nickname.setText(forumDetail.getNick_name());
        tv_time.setText(forumDetail.getAdd_time());
        tv_title.setText(forumDetail.getTitle());
        tv_content.setText(forumDetail.getContent());

        // A list whose first entry is an empty string counts as having no images. Example:
        // ["a.jpg","b.jpg"] adds two grid cells, while [""] clears the grid.
        if (forumDetail.getImglist().size() != 0 && !forumDetail.getImglist().get(0).equals("")) {
            imgs.addAll(forumDetail.getImglist());
        } else {
            imgs.clear();
        }
        imgListAdapter.notifyDataSetChanged();

        // comment_num arrives as a string and is parsed into the counter that sendComment later
        // increments.
        commentNum = Integer.parseInt(forumDetail.getComment_num());
        tv_commentNum.setText("评论  " + commentNum);
        tv_zannum.setText("赞  " + forumDetail.getTop_num());
        // is_top equal to 1 means the current user has already topped the post, so the filled icon
        // is shown.
        if (forumDetail.getIs_top() == 1) {
            iv_zan.setImageResource(R.mipmap.icon_zan2);
        } else {
            iv_zan.setImageResource(R.mipmap.icon_zan);
        }
        share_img = forumDetail.getShare_img();
        share_title = forumDetail.getShare_title();
        share_content = forumDetail.getShare_content();
        share_link = forumDetail.getShare_link();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the avatars load on first open and again
        // when returning, for example from a profile or the login screen.
        super.onResume();

        getTopImgsList();//获取顶的用户头像列表
    }

    /**
     * Loads the users who topped the post and rebuilds the parallel topIds and topImgs lists that
     * the avatar row shows.
     */
    private void getTopImgsList() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.forum_topList).tag(this)
                .params("forumId", forumId)
                .params("token", SPUtils.getToken())
                .params("userId", SPUtils.getUserID());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                String data = response.body();
                try {
                    JSONObject da = new JSONObject(data);
                    // Both lists are cleared before the array is checked, so an empty or missing
                    // "data" empties the avatar row.
                    topIds.clear();
                    topImgs.clear();
                    // optJSONArray returns null instead of throwing when "data" is absent or not
                    // an array, which the null check below handles.
                    JSONArray array = da.optJSONArray("data");
                    if (array == null || array.length() <= 0) {
                        circleImgAdapter.notifyDataSetChanged();
                        return;
                    }
                    List<ForumTop> forumTopList = gson.fromJson(array.toString(), new TypeToken<List<ForumTop>>() {
                    }.getType());
                    for (int i = 0; i < forumTopList.size(); i++) {
                        topIds.add(forumTopList.get(i).getTop_user_id());
                        // The avatar URL sits in the nested user info object, while the id used
                        // for the profile screen comes from the top record itself.
                        topImgs.add(forumTopList.get(i).getUser_info().getImgsrc());
                    }
                    circleImgAdapter.notifyDataSetChanged();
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

    /**
     * Taps on comment rows trigger no action here; replying goes through the adapter callback set
     * in initViews.
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
        }
    };

    /**
     * Performs the same paging step as the scroll listener: advance the page and fetch it so it is
     * appended.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener=new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            page++;
            getCommentLists();
        }
    };

    /**
     * Resetting page to 0 makes the response replace the comments. getCommentLists stops the
     * spinner on success, on an empty page, on a parse error and on a network error.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 0;
            getCommentLists();
        }
    };
}
