package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.TrainApplyListDataBean;

/** One training/activity (train/lists, user/train): same bean as drabeto's TrainApplyListDataBean. */
public class TrainAct extends TrainApplyListDataBean {
}
