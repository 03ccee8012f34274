package com.drabeto.learncenter.bean;

import com.veltanex.veltanex.bean.JobDetail;

/** Detail of a job posting (recruit/detail): same bean as the veltanex JobDetail. */
public class InviteDetailDataBean extends JobDetail {
}
