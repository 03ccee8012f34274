package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.GoodsDataBean;

/** One second-hand goods item (goods/lists, collect/lists): same bean as drabeto's GoodsDataBean. */
public class Goods extends GoodsDataBean {
}
