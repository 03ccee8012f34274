/*
 * Lists the videos of one category, given by the "classifyId" extra, and lets the user delete
 * non-system videos or go on to record a new one. onCreate builds the list and calls getData,
 * which appends the server's videos to easyTalkVideos. The adapter shows that shared list, and
 * deleteVideo removes entries from it by position. The header action opens VideoRecodeActivity.
 * The system-camera path works in two steps: recorderVideo stores outputFileUri before launching
 * the camera, and onActivityResult reads it to pass the file to PublishVideoActivity.
 */
package com.veltanex.veltanex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.veltanex.veltanex.activity.base.BaseActivity;
import com.veltanex.veltanex.adapter.EasyTalkVideoListAdapter;
import com.veltanex.veltanex.bean.EasyTalkVideo;
import com.veltanex.veltanex.constant.ApiConstant;
import com.drabeto.learncenter.common.Constant;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.drabeto.learncenter.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.jaltalia.lya.R;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSure;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yixia.camera.VCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EasyTalkVideoListActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the camera's result.
     */
    private static final int RECORD_VIDEO_SAVE = 1;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    private EasyTalkVideoListAdapter adapter;
    private String classifyId;

    /**
     * Page counter, advanced by the load-more listener and reset to 0 by the refresh listener.
     */
    private int page = 0;
    /**
     * Backing list shared with the adapter. Any change to it must be followed by a notify call on
     * the adapter.
     */
    private List<EasyTalkVideo> easyTalkVideos = new ArrayList<>();

    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_talk_video_list);
        ButterKnife.bind(this);
        initCommonHead("视频");
        // Category id, sent with the list and delete requests and forwarded to the recording and
        // publishing screens.
        classifyId = getIntent().getStringExtra("classifyId");
        initViews();
        getData();
    }

    private void initViews() {
        setRightText("添加视频", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoRecodeActivity.startActivity(EasyTalkVideoListActivity.this, classifyId);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);

        adapter = new EasyTalkVideoListAdapter(easyTalkVideos);
        adapter.setDeleteCallBack(new EasyTalkVideoListAdapter.DeleteCallBack() {
            @Override
            public void deleteCallBack(int index, String videoId) {
                // Videos flagged is_system == 1 only get an information dialog. Any other value
                // opens a confirm dialog before deleting.
                if (easyTalkVideos.get(index).getIs_system()==1){
                    RxDialogSure rxDialogSure=new RxDialogSure(EasyTalkVideoListActivity.this);
                    rxDialogSure.getTitleView().setText("提示");
                    rxDialogSure.getContentView().setText("系统视频不能删除");
                    rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogSure.cancel();
                        }
                    });
                    rxDialogSure.show();
                }else {
                    RxDialogSureCancel rxDialogSureCancel=new RxDialogSureCancel(EasyTalkVideoListActivity.this);
                    rxDialogSureCancel.getTitleView().setVisibility(View.GONE);
                    rxDialogSureCancel.getContentView().setText("是否确定删除");
                    rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the asynchronous delete, then closes the dialog. The list is
                            // changed only later, inside deleteVideo's success callback.
                            deleteVideo(videoId, index);

                            rxDialogSureCancel.cancel();
                        }
                    });
                    rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogSureCancel.cancel();
                        }
                    });
                    rxDialogSureCancel.show();
                }
            }
        });

        recyclerView.setAdapter(adapter);

    }

    /**
     * Removes the item at position from the local list only when the server returns status 200.
     * The position is the one captured when the dialog opened, so the list must not shift before
     * the reply arrives. The server's msg is shown as a success toast whatever the status.
     */
    private void deleteVideo(String videoId, final int position) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("videoId", videoId);
        stringStringMap.put("classifyId", classifyId);
        OkGo.<String>post(ApiConstant.sygt_delVideo)
                .tag(this)
                .params(stringStringMap)
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.getInt("status") == 200) {
                                // Example: with 5 items and position 2, the third item is removed
                                // and the adapter redraws all 4 that remain.
                                easyTalkVideos.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                            RxToast.success(jsonObject.getString("msg"));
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
     * Fetches the category's videos and appends them to the list. A missing or empty "data" array
     * adds nothing and tells the recycler view that loading ended with empty data and no more to
     * come.
     */
    private void getData() {
        OkGo.<String>post(ApiConstant.sygt_video)
                .tag(this)
                .params("userId", SPUtils.getUserID())
                .params("token", SPUtils.getToken())
                .params("classifyId", classifyId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            JSONArray data = jsonObject.optJSONArray("data");
                            if (data != null && data.length() > 0) {
                                // Gson maps each array element onto EasyTalkVideo by field name.
                                // For example, a 3-element array appends 3 items after the
                                // existing ones.
                                easyTalkVideos.addAll(gson.fromJson(data.toString(), new TypeToken<List<EasyTalkVideo>>() {
                                }.getType()));
                                adapter.notifyDataSetChanged();
                            } else {
                                recyclerView.loadMoreFinish(true, false);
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
     * Written by recorderVideo before the camera starts and read back in onActivityResult, so it
     * must be set before a RECORD_VIDEO_SAVE result comes in.
     */
    private Uri outputFileUri;

    //调用系统相机录制视频
    private void recorderVideo() {
        // Every recording goes to the same fixed file name under the video root.
        String path = VeltanexUtil.getVideoRootPath() + "finish.mp4";
        VeltanexUtil.deleteDirRoom(new File(VeltanexUtil.getVideoRootPath()), path);
        File file = new File(path);
        boolean compare = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        outputFileUri = compare ? FileProvider.getUriForFile(this,
                "com.jaltalia.lya.FileProvider", file) : Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(intent, RECORD_VIDEO_SAVE);
    }

    /**
     * Appends the current time in milliseconds to the static Constant.videoCachePath. It creates
     * that directory if it is missing, then points VCamera at it before initializing it. The
     * change to the static path is seen by all code that reads Constant.videoCachePath afterwards.
     */
    private void initVideoRecorder() {
        Constant.videoCachePath = Constant.videoCachePath + String.valueOf(System.currentTimeMillis());
        File file = new File(Constant.videoCachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        //设置视频录制路径
        VCamera.setVideoCachePath(Constant.videoCachePath);
        VCamera.setDebugMode(true);
        VCamera.initialize(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only for this request code and when an Intent came back. The video path comes
        // from outputFileUri, not from the returned Intent.
        if (requestCode == RECORD_VIDEO_SAVE && data != null) {
            String videoSrc = outputFileUri.getPath();
            Intent intent1 = new Intent(this, PublishVideoActivity.class);
            intent1.putExtra(Constant.VIDEO_PATH, videoSrc);
            intent1.putExtra("classifyId", classifyId);
            startActivity(intent1);
        }
    }

}
