package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.CollectDataBean;

/** One collected/liked item (collect/lists): same bean as drabeto's CollectDataBean. */
public class Praise extends CollectDataBean {
}
