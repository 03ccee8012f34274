/*
 * Shows a list of image URLs full screen as horizontal pages, one picture per page. The static
 * starters put the URL list and a start index into Intent extras under PIC_KEY and
 * PIC_POSITION_KEY. onCreate reads them back, feeds the list to PicDetailAdapter in a horizontal
 * RecyclerView with a PagerSnapHelper, then scrolls to the start index. startImageListFromEasyTalk
 * opens YgtGalleryActivity instead and passes only classifyId.
 */
package com.drabeto.learncenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.adapter.PicDetailAdapter;
import com.drabeto.learncenter.utils.Utils;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class GalleryPicDetailActivity extends BaseActivity {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;

    PicDetailAdapter picDetailAdapter;
    LinearLayoutManager linearLayoutManager;
    ArrayList<String> itemDatas;
     /**
      * Extra key used both by the starters that write the URL list and by onCreate that reads it
      * back.
      */
     public static String PIC_KEY = "PIC_KEY";
    public static String PIC_POSITION_KEY = "PIC_POSITION_KEY";

    /** Shows one picture; the title is not shown. */
    public static void start(Context context, String imgUrl, String title) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(imgUrl);
        // A single picture becomes a one-element list opened at index 0.
        startImageList(context, 0, urls, null);
    }

    /** Shows urls from position; the titles are not shown. */
    public static void startImageList(Context context, int position, ArrayList<String> urls, ArrayList<String> titles) {
        // Only the URLs and the position go into the Intent; the titles argument is dropped.
        context.startActivity(new Intent(context, GalleryPicDetailActivity.class)
                .putStringArrayListExtra(PIC_KEY, urls).putExtra(PIC_POSITION_KEY, position));
    }

    /** An EasyTalk gallery opens YgtGalleryActivity, which reloads the gallery of classifyId and edits it. */
    public static void startImageListFromEasyTalk(Context context, int position, ArrayList<String> urls,
                                                  ArrayList<String> titles, String classifyId) {
        context.startActivity(new Intent(context, YgtGalleryActivity.class).putExtra("classifyId", classifyId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_pic_detail, Status.STATUS);
        ButterKnife.bind(this);
        // The full-screen flag hides the status bar while pictures are shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // getStringArrayListExtra returns null when the extra is absent, and that null list is
        // passed to the adapter.
        itemDatas = getIntent().getStringArrayListExtra(PIC_KEY);
        // Falls back to the first picture when no position extra is present.
        position = getIntent().getIntExtra(PIC_POSITION_KEY,0);

        picDetailAdapter = new PicDetailAdapter(this,itemDatas);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
        // PagerSnapHelper makes each fling settle on a single whole item, which gives page-by-page
        // swiping.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(recycleView);
        recycleView.setAdapter(picDetailAdapter);
        // The scroll runs after the adapter is attached, because moving to an index needs the
        // items to be present.
        Utils.MoveToPosition(linearLayoutManager,recycleView,position);
    }

    /**
     * The field initializer runs when the activity is constructed, before onCreate assigns the
     * value from the Intent.
     */
    int position=0;


}
