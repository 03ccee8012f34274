package com.drabeto.learncenter.bean;

import com.veltanex.veltanex.bean.GoodsType;

/** One goods category: same bean as the veltanex GoodsType. */
public class GoodsTypeDataBean extends GoodsType {
}
