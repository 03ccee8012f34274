package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.TrainApplyDetailDataBean;

/** Detail of a training/activity (train/detail): same bean as drabeto's TrainApplyDetailDataBean. */
public class ActDetails extends TrainApplyDetailDataBean {
}
