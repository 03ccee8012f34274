package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.EducationDataBean;

/** One publish-time choice (recruit/time): same bean as drabeto's EducationDataBean. */
public class Time extends EducationDataBean {
}
