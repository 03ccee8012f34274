package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.YgtDetailDesDataBean;

/** Detail of an EasyTalk project (sygt/goodsDetail): same bean as drabeto's YgtDetailDesDataBean. */
public class EasyTalkDetails extends YgtDetailDesDataBean {
}
