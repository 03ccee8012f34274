package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.YgtListDataBean;

/** One EasyTalk project of a category (sygt/goodsList): same bean as drabeto's YgtListDataBean. */
public class EasyTalk extends YgtListDataBean {
}
