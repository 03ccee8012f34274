/*
 * Grid of chosen images plus an optional trailing add tile, capped at maxImgCount. setImages
 * copies the input, appends a placeholder ImageItem when there is room, and records this in
 * isAdded. getImages strips the placeholder again, and bind uses isAdded with the last position to
 * draw the tile. Taps report a position through OnRecyclerViewItemClickListener, with
 * IMAGE_ITEM_ADD for the tile, while delete taps go to OnItemDelListener.
 */
package com.veltanex.veltanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.veltanex.veltanex.utils.VeltanexUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.jaltalia.lya.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * Position sent for a tap on the add tile; being negative, it never matches an image index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private LayoutInflater mInflater;
    private Context mContext;
    private List<ImageItem> mData;//这是显示的数据，比选择的要多一个，比如选择了6张照片，mData有7个，多出来的一个是一个添加按钮
    private int maxImgCount;                               //允许选择图片最大数
    private OnItemDelListener onItemDelListener;
    public void setOnItemDelListener(OnItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }


    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // getItemCount already reads the new copy, so this compares the picked count with the cap.
        // With a cap of 9, six images give seven items including the tile, and nine give nine
        // items with no tile.
        if (getItemCount() < maxImgCount) {
            //当没有选择图片或者选择的图片数量未达到允许最大值时，添加显示数据中添加一个更多。
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            //当选择图片数量达到允许最大值
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    private boolean isAdded;
    public List<ImageItem> getImages() {
        if(isAdded) {
            // Returns a copy without the placeholder. When the grid is full, the internal list
            // itself is returned, so edits to it reach the adapter.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }


    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        // maxImgCount and the inflater must be set before setImages, which compares against the
        // cap and notifies.
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image_delete, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img, iv_delete;
        /**
         * Set in bind and read by onClick, so a tap reports the position from the latest bind.
         */
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }

        public void bind(final int position) {
            itemView.setOnClickListener(this);
            final ImageItem item = mData.get(position);
            // Both branches report the bound position; onItemDelListener must be set before a
            // delete tap.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.path.contains("http")) {
                        onItemDelListener.onItemDel(position);
                    } else {
                        onItemDelListener.onItemDel(position);
                    }
                }
            });

            //处理Item的点击事件，如果点击的是最后一个位置而且添加按钮显示的话，就打开选择照片的界面。
            if (isAdded && position == getItemCount() - 1) {
                iv_delete.setVisibility(View.GONE);
                iv_img.setImageResource(R.drawable.selector_image_add);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                // An item whose width is 1 keeps its delete button hidden.
                if (item.width == 1) {
                    iv_delete.setVisibility(View.GONE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                }
                // Paths containing "http" load through Glide; other paths go to ImagePicker's
                // loader, which needs mContext to be an Activity.
                if (item.path.contains("http")) {
                    Glide.with(mContext).load(item.path).apply(VeltanexUtil.getGlideOptions()).into(iv_img);

                } else {
                    ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                }
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnItemDelListener {
        void onItemDel(int position);
    }
}
