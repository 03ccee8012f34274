package com.drabeto.learncenter.bean;

/** Answer of message/comment and message/commentReply read as an unread count; nothing in the app reads its fields. */
public class UnReadMsg {
}
