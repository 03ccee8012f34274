package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.YgtDataBean;

/** The EasyTalk home (sygt/index): same bean as drabeto's YgtDataBean. */
public class Tools extends YgtDataBean {
}
