package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.TrainListDataBean;

/** One training video (material/videoLists): same bean as drabeto's TrainListDataBean. */
public class TrainVideo extends TrainListDataBean {
}
