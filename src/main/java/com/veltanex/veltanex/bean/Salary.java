package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.EducationDataBean;

/** One salary or work-year choice (recruit/salary, recruit/workyear): same bean as drabeto's EducationDataBean. */
public class Salary extends EducationDataBean {
}
