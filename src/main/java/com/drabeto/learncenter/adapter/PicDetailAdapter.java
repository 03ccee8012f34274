/*
 * Shows a list of image URIs as zoomable photos, one per row, in PhotoDraweeView views loaded
 * through Fresco. Each bind builds a fresh controller for the row's URI and reuses the view's
 * previous controller. When the final image arrives, its pixel size is passed to the view so zoom
 * and layout match the real image. Tapping a photo finishes the hosting Activity, which is why the
 * constructor takes an Activity rather than a plain Context.
 */
package com.drabeto.learncenter.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.jaltalia.lya.R;

import java.util.ArrayList;

import me.relex.photodraweeview.PhotoDraweeView;

public class PicDetailAdapter extends CommonRecycleViewAdapter<String> {
    /**
     * It is kept as an Activity so the click handler can call finish() on it.
     */
    Activity mContext;
    int width;

    public PicDetailAdapter(Activity mContext, ArrayList<String> itemDatas) {
        super(mContext, R.layout.activity_pic_detail_item, itemDatas);
        this.mContext = mContext;
        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The screen width in pixels is read once, when the adapter is built.
        width = dm.widthPixels;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, String item, int position) {
        final RelativeLayout view = customViewHold.getView(R.id.rootView);
        final PhotoDraweeView mPhotoDraweeView = customViewHold.getView(R.id.simpleDraweeView);
        final PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(item);
        // Passing the previous controller lets Fresco reuse it when a recycled view is bound to a
        // new URI.
        controller.setOldController(mPhotoDraweeView.getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // Without image info there is no size to apply, so the view keeps its current
                // dimensions.
                if (imageInfo == null || mPhotoDraweeView == null) {
                    return;
                }
                // The photo view needs the decoded width and height to compute its zoom bounds.
                mPhotoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        mPhotoDraweeView.setController(controller.build());
        mPhotoDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });
    }

}
