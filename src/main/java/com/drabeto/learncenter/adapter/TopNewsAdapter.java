/*
 * Binds headline news items (TopNewsDataBean) into fragment_material_item rows, showing the image,
 * title, tag name and time. A tap opens NewsH5Activity. It passes the item's URL, tagged with the
 * current user id by getLoadUrl, under H5Activity.URL_KEY, and the item id under "topLineId".
 */
package com.drabeto.learncenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.H5Activity;
import com.drabeto.learncenter.activity.NewsH5Activity;
import com.drabeto.learncenter.adapter.base.CommonRecycleViewAdapter;
import com.drabeto.learncenter.adapter.base.CustomViewHold;
import com.drabeto.learncenter.bean.TopNewsDataBean;
import com.drabeto.learncenter.common.MyApplication;
import com.jaltalia.lya.R;

import java.util.ArrayList;

//top 新闻
public class TopNewsAdapter extends CommonRecycleViewAdapter<TopNewsDataBean> {

    public TopNewsAdapter(Context mContext, ArrayList<TopNewsDataBean> itemDatas) {
        super(mContext, R.layout.fragment_material_item, itemDatas);
    }

    @Override
    public void bindView(CustomViewHold customViewHold, final TopNewsDataBean item, int position) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) customViewHold.getView(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(item.getImgsrc());
        TextView title = (TextView) customViewHold.getView(io.rong.imkit.R.id.title);
        title.setText(item.getTitle());
        // Despite the view_num variable name, the num view shows the item's tag name, not a count.
        TextView view_num = (TextView) customViewHold.getView(R.id.num);
        view_num.setText(item.getTag_name());
        TextView time = (TextView) customViewHold.getView(io.rong.imkit.R.id.time);
        time.setText(item.getAdd_time());

        customViewHold.getRoorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,NewsH5Activity.class);
                // The URL is built when the row is tapped, so it carries whatever
                // MyApplication.userId holds at that moment.
                intent.putExtra(H5Activity.URL_KEY, getLoadUrl(item.getUrl()));
                intent.putExtra("topLineId",item.getId());
                mContext.startActivity(intent);

            }
        });

    }

    /**
     * getLoadUrl appends a fromapp_user_id query parameter, picking the separator by whether the
     * URL already has a query. With userId 42, "/news/a" becomes "/news/a?fromapp_user_id=42" and
     * "/news/a?p=1" becomes "/news/a?p=1&fromapp_user_id=42". The id is appended without URL
     * encoding.
     */
    private String getLoadUrl(String url){
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(url);
        // The check looks for "?" anywhere in the string, including inside a fragment after "#".
        if (sbUrl.toString().contains("?")){
            sbUrl.append("&fromapp_user_id="+ MyApplication.userId);
        }else{
            sbUrl.append("?fromapp_user_id="+MyApplication.userId);
        }
        return sbUrl.toString();
    }
}
