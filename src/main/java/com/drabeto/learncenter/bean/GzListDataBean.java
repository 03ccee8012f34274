/*
 * Holds one entry of a mixed feed. A single class serves both entry kinds, so fields that a kind
 * does not fill keep the default null. type is the field that tells the kinds apart.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

/** One item of the followed feed: type "forum" (post) or "case" (question, is_solve "1" = answered). */
public class GzListDataBean {
    private String id;
    private String type;
    private String title;
    private String imgsrc;
    private String nick_name;
    private String add_time;
    private String comment_num;
    private List<String> imglist;
    /**
     * Kept as a string. Comparing with "1".equals(...) gives false for null and for any other
     * value, so neither counts as answered.
     */
    private String is_solve;
    private SolveBean solve;

    public String getId() { return id; }

    public String getType() { return type; }

    public String getTitle() { return title; }

    public String getImgsrc() { return imgsrc; }

    public String getNick_name() { return nick_name; }

    public String getAdd_time() { return add_time; }

    public String getComment_num() { return comment_num; }

    public List<String> getImglist() { return imglist; }

    public String getIs_solve() { return is_solve; }

    public SolveBean getSolve() { return solve; }

    /**
     * The answer shown under a question entry: its text and the answerer's avatar.
     */
    public static class SolveBean {
        private String content;
        private String comment_user_img;

        public String getContent() { return content; }

        public String getComment_user_img() { return comment_user_img; }
    }
}
