package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.TopNewsDataBean;

/** One news/material item (material/dataLists, material/infoLists): same bean as drabeto's TopNewsDataBean. */
public class NewsItem extends TopNewsDataBean {
}
