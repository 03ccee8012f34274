/*
 * Holds one message's id, title, body text and add time. It has only getters, so nothing in the
 * class changes a message once its fields are set.
 */
package com.veltanex.veltanex.bean;

/** One message of the message centre (centerMessage/lists). */
public class CenterMessage {

    private String id;
    private String title;
    private String content;
    private String add_time;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getAdd_time() { return add_time; }
}
