package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.TopNewsDataBean;

/** One headline item (topLine/lists): same bean as drabeto's TopNewsDataBean. */
public class NewsSick extends TopNewsDataBean {
}
