package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.TrainApplyListDataBean;

/** One training/activity I published (user/myTrain): same bean as drabeto's TrainApplyListDataBean. */
public class MyPublishAct extends TrainApplyListDataBean {
}
