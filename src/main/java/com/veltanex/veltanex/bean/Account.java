package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.UserAccountDataBean;

/** The wallet (user/account): same bean as drabeto's UserAccountDataBean. */
public class Account extends UserAccountDataBean {
}
