package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.CommentsDataBean;

/** One forum comment (forum/commentLists): same bean as drabeto's CommentsDataBean. */
public class ForumComment extends CommentsDataBean {
}
