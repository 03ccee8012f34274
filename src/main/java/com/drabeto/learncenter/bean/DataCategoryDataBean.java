package com.drabeto.learncenter.bean;

import com.veltanex.veltanex.bean.HeadMoreBean;

/** A material category with its sub-categories (material/dataCategory): same bean as the veltanex HeadMoreBean. */
public class DataCategoryDataBean extends HeadMoreBean {
}
