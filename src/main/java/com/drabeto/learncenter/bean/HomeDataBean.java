package com.drabeto.learncenter.bean;

/** Answer of index/index (home page data); nothing in the app reads its fields. */
public class HomeDataBean {
}
