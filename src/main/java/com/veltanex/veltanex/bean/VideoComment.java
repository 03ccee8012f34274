package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.CommentsDataBean;

/** One training-video comment (train/commentLists): same bean as drabeto's CommentsDataBean. */
public class VideoComment extends CommentsDataBean {
}
