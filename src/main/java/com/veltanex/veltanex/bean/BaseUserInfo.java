package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.PersonCenterDataBean;

/** A user's base profile (user/baseDetail): same bean as drabeto's PersonCenterDataBean. */
public class BaseUserInfo extends PersonCenterDataBean {
}
