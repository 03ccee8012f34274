/*
 * Loads one item's detail from the server, fills the header views and a WebView with it, and keeps
 * the share fields from the response for the share popup. onCreate reads the id and its request
 * key from the intent, defaulting the key, and then calls getAccount. getAccount picks among three
 * HttpMehtod endpoints by that key. The share strings start empty and are filled only in
 * onSuccess.
 */
package com.drabeto.learncenter.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drabeto.learncenter.activity.base.BaseActivity;
import com.drabeto.learncenter.bean.BaseDataBean;
import com.drabeto.learncenter.bean.MaterialDetailDataBean;
import com.drabeto.learncenter.net.HttpMehtod;
import com.drabeto.learncenter.net.IdeaObserver;
import com.drabeto.learncenter.utils.Utils;
import com.drabeto.learncenter.utils.WXShareUtil;
import com.drabeto.learncenter.view.PopupWindowShare;
import com.jaltalia.lya.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one material item, picked by the "dataId" intent extra (veltanex: "newsId" with the request
 * key in "param"), in a WebView with a WeChat share button.
 */
public class DataDetailActivity extends BaseActivity {


    @Bind(io.rong.imkit.R.id.title)
    TextView title;
    @Bind(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.mWebView)
    WebView mWebView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.name)
    TextView name;
    /**
     * Stays null if the intent carries neither "dataId" nor "newsId"; the request map then holds a
     * null value under param.
     */
    String dataId;
    /** Request key of the id: "dataId" (material/dataDetail), "infoId" (material/infoDetail) or "topLineId" (topLine/detail). */
    String param;
    @Bind(R.id.rootView)
    LinearLayout rootView;

    /**
     * The popup callbacks read these fields when tapped, not when the popup is built, so a share
     * after the load uses the response values and a share before it sends empty strings.
     */
    String shareUrlPic = "";
    String shareLinkUrl = "";
    String shareTitle = "";
    String shareContent = "";
    PopupWindowShare popupWindowShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail, getResources().getColor(R.color.toolbar_color));
        ButterKnife.bind(this);
        initToolbar("资料");
        dataId = getIntent().getStringExtra("dataId");
        // Veltanex callers send the id as "newsId" and its request key as "param".
        if (dataId == null) dataId = getIntent().getStringExtra("newsId");
        param = getIntent().getStringExtra("param");
        // Without a "param" extra the id is sent under "dataId" and the request goes to
        // dataDetail.
        if (param == null) param = "dataId";
        setRightImg(R.mipmap.ic_fenxiang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is created on the first tap, anchored on rootView, and reused
                // afterwards; wxFriendCallBack passes true and wxCallBack false as shareWebPage's
                // last argument.
                if (popupWindowShare == null) {
                    popupWindowShare = new PopupWindowShare(DataDetailActivity.this,rootView);
                    popupWindowShare.setOnClickCallBack(new PopupWindowShare.OnClickCallBack() {
                        @Override
                        public void wxFriendCallBack() {
                            WXShareUtil.getInstance(DataDetailActivity.this).
                                    shareWebPage(shareUrlPic, shareTitle, shareContent,
                                            shareLinkUrl, true);
                        }

                        @Override
                        public void wxCallBack() {
                            WXShareUtil.getInstance(DataDetailActivity.this).
                                    shareWebPage(shareUrlPic, shareTitle, shareContent,
                                            shareLinkUrl, false);
                        }
                    });
                }
                popupWindowShare.showAtLocation();
            }
        });

        getAccount();
    }


    private void getAccount() {
        Map map = new HashMap();
        map.put(param, dataId);
        IdeaObserver<BaseDataBean<MaterialDetailDataBean>> observer =
                new IdeaObserver<BaseDataBean<MaterialDetailDataBean>>(DataDetailActivity.this, true) {
                    @Override
                    public void onSuccess(BaseDataBean<MaterialDetailDataBean> response) {
                        // getData() is dereferenced for every field here, so the header, share
                        // values and page body all come from the same response object.
                        simpleDraweeView.setImageURI(response.getData().getImgsrc());
                        name.setText(response.getData().getNick_name());
                        titleTv.setText(response.getData().getTitle());

                        shareUrlPic = response.getData().getShare_img();
                        shareContent = response.getData().getShare_content();
                        shareLinkUrl = response.getData().getShare_link();
                        shareTitle = response.getData().getShare_title();

                        // The content is wrapped by Utils.getHtmlData and loaded with a null base
                        // URL, which the WebView treats as about:blank, so relative paths in the
                        // content do not resolve against the server.
                        mWebView.loadDataWithBaseURL(null,
                                Utils.getHtmlData(response.getData().getContent()),
                                "text/html", "utf-8", null);
                    }

                    @Override
                    public void onFail(int errorCode) {

                    }
                };
        // Any key other than "topLineId" or "infoId", including one a caller passes that is not
        // listed, falls through to dataDetail with that key in the map.
        if ("topLineId".equals(param)) HttpMehtod.getInstance().topLineDataDetail(map, observer);
        else if ("infoId".equals(param)) HttpMehtod.getInstance().materialDetail(map, observer);
        else HttpMehtod.getInstance().dataDetail(map, observer);
    }
}
