package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.GoodsDataBean;

/** One goods item I published (user/goods): same bean as drabeto's GoodsDataBean. */
public class MyPublishGoods extends GoodsDataBean {
}
