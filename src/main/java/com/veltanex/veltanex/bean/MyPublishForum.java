package com.veltanex.veltanex.bean;

/** One forum post I published (user/forum): a Forum row. */
public class MyPublishForum extends Forum {
}
