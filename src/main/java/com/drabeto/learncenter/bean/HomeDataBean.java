package com.drabeto.learncenter.bean;

import com.veltanex.veltanex.bean.IndexData;

/** The home page (index/index): same bean as the veltanex IndexData. */
public class HomeDataBean extends IndexData {
}
