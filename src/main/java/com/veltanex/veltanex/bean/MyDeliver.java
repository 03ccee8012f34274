package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.PullResumeDataBean;

/** One resume I sent (user/deliverResume): same bean as drabeto's PullResumeDataBean. */
public class MyDeliver extends PullResumeDataBean {
}
