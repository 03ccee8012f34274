package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.CommentsDataBean;

/** One of my goods comments (mall_goods_id): same bean as drabeto's CommentsDataBean. */
public class MyGoodsComment extends CommentsDataBean {
}
