package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.CommentsDataBean;

/** One goods comment (goods/commentLists): same bean as drabeto's CommentsDataBean. */
public class GoodsComment extends CommentsDataBean {
}
