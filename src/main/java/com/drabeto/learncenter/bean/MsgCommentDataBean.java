/*
 * Holds one comment message with the sender's name and avatar, the text, the time and its subject.
 * setIs_read is the only setter, so a caller can update the read state on the object it holds.
 */
package com.drabeto.learncenter.bean;

/** One comment/reply message; is_read "0" = unread, type + relate_id say what it is about. */
public class MsgCommentDataBean {
    private String nick_name;
    private String imgsrc;
    private String content;
    private String add_time;
    /**
     * A string flag. Compare with "0".equals(...) so that a null value does not throw.
     */
    private String is_read;
    private String type;
    private String relate_id;

    public String getNick_name() { return nick_name; }

    public String getImgsrc() { return imgsrc; }

    public String getContent() { return content; }

    public String getAdd_time() { return add_time; }

    public String getIs_read() { return is_read; }

    public void setIs_read(String is_read) { this.is_read = is_read; }

    public String getType() { return type; }

    public String getRelate_id() { return relate_id; }
}
