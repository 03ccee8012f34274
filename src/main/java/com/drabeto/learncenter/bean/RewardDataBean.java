package com.drabeto.learncenter.bean;

import com.veltanex.veltanex.bean.Welfare;

/** One job welfare choice (recruit/welfare): same bean as the veltanex Welfare. */
public class RewardDataBean extends Welfare {
}
