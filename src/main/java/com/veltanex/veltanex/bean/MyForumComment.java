package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.CommentsDataBean;

/** One of my forum comments, with the post (forum_id/title/content): same bean as drabeto's CommentsDataBean. */
public class MyForumComment extends CommentsDataBean {
}
