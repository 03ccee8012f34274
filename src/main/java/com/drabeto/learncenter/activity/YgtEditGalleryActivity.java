/*
 * Manages the image gallery of one classifyId as a three-column grid with an edit mode. The
 * toolbar button flips isEditFlag, shows or hides the delete/add bar and tells the adapter to
 * redraw. onResume reloads the list and resets edit mode. Returning from YgtAddGallaryActivity
 * therefore shows the new images in normal mode. Delete collects the items whose img_status is 1,
 * sends their ids as one comma-joined string, and on success removes those items locally.
 */
package com.drabeto.learncenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.YgtPicAdapter;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.YgtGallaryDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.ToastUtil;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YgtEditGalleryActivity extends BaseActivity {

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.edit_ll)
    LinearLayout editLl;
    YgtPicAdapter picAdapter;
    /**
     * Kept in step with the toolbar text and editLl visibility; both toggle paths and getData
     * update all three together.
     */
    boolean isEditFlag = false;
    String classifyId;
    String galleryId = "";
    String galleryIds = "";
    /**
     * Indices of the items sent for deletion, in ascending order, read again in the success
     * callback.
     */
    ArrayList<Integer> deletPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ygt_edit_gallery, getResources().getColor(R.color.toolbar_color));

        ButterKnife.bind(this);
        initToolbar("图集库");
        classifyId = getIntent().getStringExtra("classifyId");
        //设置布局管理器
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // Starts with an empty list; the first data arrives from getData in onResume, which runs
        // after onCreate.
        picAdapter = new YgtPicAdapter(this, new ArrayList<>());
        recycleView.setAdapter(picAdapter);
        setRight("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditFlag) {
                    isEditFlag = false;
                    setRight("编辑");
                    editLl.setVisibility(View.GONE);
                } else {
                    setRight("取消");
                    isEditFlag = true;
                    editLl.setVisibility(View.VISIBLE);
                }
                // Notifying after setEdit makes every cell redraw in the new mode.
                picAdapter.setEdit(isEditFlag);
                picAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    //图集库接口
    private void getData() {
        // Resets edit mode before each load, so a list reloaded in onResume never comes up in edit
        // mode.
        isEditFlag = false;
        setRight("编辑");
        editLl.setVisibility(View.GONE);
        Map maps = new HashMap();
        maps.put("classifyId", classifyId);
        HttpMehtod.getInstance().ygtGallery(maps, new IdeaObserver<BaseDataBean<List<YgtGallaryDataBean>>>(this, true) {
            @Override
            public void onSuccess(BaseDataBean<List<YgtGallaryDataBean>> listBaseDataBean) {
                picAdapter.setEdit(false);
                if (listBaseDataBean.getData() != null) {
                    // The cast requires the server list to be an ArrayList at runtime; when data
                    // is null the adapter keeps its previous items.
                    picAdapter.notifyDataSetChanged((ArrayList<YgtGallaryDataBean>) listBaseDataBean.getData());
                }
            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    //图集删除接口
    private void deleteYgtGallery() {
        deletPosition = new ArrayList<>();
        galleryId = "";
        Map maps = new HashMap();
        // Scans in ascending index order, so deletPosition comes out sorted, which the removal
        // loop depends on.
        for (int i = 0; i < picAdapter.itemDatas.size(); i++) {
            if (picAdapter.itemDatas.get(i).getImg_status() == 1) {
                deletPosition.add(i);
                // Each id gets a leading comma, e.g. ids 7 and 9 give ",7,9", and substring(1)
                // below sends "7,9".
                galleryId = galleryId + "," + picAdapter.itemDatas.get(i).getId();
                galleryIds = picAdapter.itemDatas.get(i).getId();
            }
        }
        // When no item has img_status 1, galleryId stays empty and no request is made.
        if (!TextUtils.isEmpty(galleryId)) {
            maps.put("galleryId", galleryId.substring(1, galleryId.length()));
            maps.put("classifyId", classifyId);
            HttpMehtod.getInstance().deleteYgtGallery(maps, new IdeaObserver<BaseDataBean>(this, true) {
                @Override
                public void onSuccess(BaseDataBean listBaseDataBean) {
                    ToastUtil.show("图集删除成功");
                    int temp = 0;
                    for (int i = 0; i < deletPosition.size(); i++) {
                        // deletPosition.get(i) - temp is an int, so this removes by index, not by
                        // object. Each earlier removal shifts later items down one, and temp
                        // counts those removals: positions [1, 3] remove index 1 and then index 2.
                        picAdapter.itemDatas.remove(deletPosition.get(i) - temp);
                        temp++;
                    }
                    picAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(int errorCode) {

                }
            });
        }
    }

    @OnClick({R.id.delete, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // Only opens the add screen; the list is refreshed by onResume when the user comes
                // back.
                Intent intent=new Intent(this,YgtAddGallaryActivity.class);
                intent.putExtra("classifyId",classifyId);
                startActivity(intent);
                break;
            case R.id.delete:
                deleteYgtGallery();
                break;
        }
    }
}
