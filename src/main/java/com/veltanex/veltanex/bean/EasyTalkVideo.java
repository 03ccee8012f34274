package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.LifeVideoListDataBean;

/** One EasyTalk video (sygt/video): same bean as drabeto's LifeVideoListDataBean. */
public class EasyTalkVideo extends LifeVideoListDataBean {
}
