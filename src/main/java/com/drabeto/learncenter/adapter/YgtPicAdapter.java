/*
 * Shows gallery pictures from YgtGallaryDataBean items in two modes chosen by isEdit. In edit mode
 * each non-system picture carries a status icon, and a tap flips its img_status between 0 and 1
 * and rebinds the row to redraw the icon. Outside edit mode the icon is hidden and a tap opens
 * GalleryPicDetailActivity over the full list at the tapped position.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.GalleryPicDetailActivity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.YgtGallaryDataBean;
import com.drabeto.learncenter.utils.ToastUtil;
import com.jaltalia.lya.R;

import java.util.ArrayList;

public class YgtPicAdapter extends CommonRecycleViewAdapter<YgtGallaryDataBean> {
    private boolean isEdit = false;//是否可编辑
    private CallBack callBack;

    public YgtPicAdapter(Context mContext, ArrayList<YgtGallaryDataBean> itemDatas) {
        super(mContext, R.layout.pic_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final YgtGallaryDataBean item, final int position) {
        SimpleDraweeView pic = (SimpleDraweeView) customViewHold.getView(R.id.pic);
        pic.setImageURI(item.getImgsrc());
        final ImageView status = (ImageView) customViewHold.getView(R.id.status);
        // Each branch sets the status icon's visibility, so a recycled view does not carry over
        // the previous mode.
        if (isEdit) {
            //系统图集不展示
            if (item.getIs_sys() == 1) {
                status.setVisibility(View.GONE);
            } else {
                status.setVisibility(View.VISIBLE);
            }
            // img_status 0 shows bg_moren; any other value shows bg_xuanzhong.
            if (item.getImg_status() == 0) {
                status.setImageResource(R.mipmap.bg_moren);
            } else {
                status.setImageResource(R.mipmap.bg_xuanzhong);
            }
            //点击事件
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getIs_sys() == 1) {
                        ToastUtil.show("系统图集不可删除");
                    } else {
                        if (item.getImg_status() == 0) {
                            // The flag is changed on the bean held in itemDatas, so the selection
                            // survives rebinding and can be read back from the list later.
                            item.setImg_status(1);
                        } else {
                            item.setImg_status(0);
                        }
                        // notifyItemChanged makes the adapter call bindView again for this
                        // position, which draws the icon for the new status.
                        notifyItemChanged(position);
                    }
                }
            });
        } else {
            status.setVisibility(View.GONE);
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image paths of all items are gathered on each tap, in list order, so the
                    // detail screen can page through every picture starting from the tapped one,
                    // e.g. the third picture opens with position 2.
                    ArrayList<String> detailPicData = new ArrayList<>();
                    for (int i = 0; i < itemDatas.size(); i++) {
                        detailPicData.add(itemDatas.get(i).getImgsrc());
                    }
                    Intent intent = new Intent(mContext, GalleryPicDetailActivity.class);
                    intent.putExtra(GalleryPicDetailActivity.PIC_KEY, detailPicData);
                    intent.putExtra(GalleryPicDetailActivity.PIC_POSITION_KEY, position);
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

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Only stores the flag; rows show the new mode once they are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public interface CallBack {
        void OnClick();
    }
}
