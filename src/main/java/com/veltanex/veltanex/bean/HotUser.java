package com.veltanex.veltanex.bean;

/** One hot forum user (friend/hotForumUsers): same row shape as MyFocus. */
public class HotUser extends MyFocus {
}
