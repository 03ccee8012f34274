package com.drabeto.learncenter.bean;

import com.veltanex.veltanex.bean.Forum;

/** One forum post of the list (forum/lists): same bean as the veltanex Forum. */
public class TzDataBean extends Forum {
}
