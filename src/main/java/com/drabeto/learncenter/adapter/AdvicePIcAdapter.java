/*
 * Shows a row of image strings, loading every row but the last as a local file path and the last
 * one directly as a URI. Only the last row gets a tap listener, and it forwards taps to the
 * CallBack stored by setCallBack, so that callback must be set before that row is tapped.
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.jaltalia.lya.R;

import java.io.File;
import java.util.ArrayList;

public class AdvicePIcAdapter extends CommonRecycleViewAdapter<String> {
    public ArrayList<String> itemDatas;

    public AdvicePIcAdapter(Context mContext, ArrayList<String> itemDatas) {
        super(mContext, R.layout.advice_pic_item, itemDatas);
        this.itemDatas = itemDatas;
    }

    @Override
    public void bindView(CustomViewHold customViewHold, String item, int position) {
        SimpleDraweeView pic = customViewHold.getView(R.id.pic);
        // Only the final position is treated this way: in a 4-item list, index 3 loads its string
        // as a URI and gets the click listener, while indexes 0 to 2 load theirs as file paths.
        if (position == getItemCount() - 1) {
            pic.setImageURI(item);
            customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.OnClick();
                }
            });
        } else {
            // Wraps the path in a file URI so the drawee loads the image from local storage.
            pic.setImageURI(Uri.fromFile(new File(item)));
        }
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private CallBack callBack;

    public interface CallBack {
        public void OnClick();
    }


}
