/*
 * Shows the pictures chosen for a post as thumbnails: every entry except the last is a local file
 * path, and the last is the add-picture entry. Tapping a file thumbnail opens
 * GalleryPicDetailActivity with just that picture as a file URI. Tapping the last entry calls the
 * registered CallBack so the owner can add more.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.GalleryPicDetailActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.jaltalia.lya.R;

import java.io.File;
import java.util.ArrayList;

public class ReleaseWDPIcAdapter extends CommonRecycleViewAdapter<String> {
    private CallBack callBack;

    /**
     * This is a public reference to the list passed to the constructor, so the owner can change
     * entries through it and then notify the adapter.
     */
    public ArrayList<String> itemDatas;
    public ReleaseWDPIcAdapter(Context mContext, ArrayList<String> itemDatas) {
        super(mContext, R.layout.wd__pic_item, itemDatas);
        this.itemDatas = itemDatas;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final String item, final int position) {
        SimpleDraweeView pic = customViewHold.getView(R.id.pic);
        // The last item is the "add picture" entry; the others are local files
        if (position == getItemCount() - 1) {
            // The add entry's string is used directly as an image URI, not as a file path.
            pic.setImageURI(item);
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.OnClick();
                }
            });
        } else {
            pic.setImageURI(Uri.fromFile(new File(item)));
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> itemDatas = new ArrayList<>();
                    itemDatas.add("file://" + item);
                    Intent intent = new Intent(mContext, GalleryPicDetailActivity.class);
                    intent.putExtra(GalleryPicDetailActivity.PIC_KEY, itemDatas);
                    mContext.startActivity(intent);
                }
            });
        }
    }


    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public static interface CallBack {
        public void OnClick();
    }
}
