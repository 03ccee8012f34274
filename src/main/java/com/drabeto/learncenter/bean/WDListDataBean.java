/*
 * Holds one question row: asker id, title, avatar, name, time, comment count, the answered flag
 * and the nested answer.
 */
package com.drabeto.learncenter.bean;

/** One question of the list; is_solve "1" = answered, solve = the accepted answer. */
public class WDListDataBean {
    private String id;
    private String user_id;
    private String title;
    private String imgsrc;
    private String nick_name;
    private String add_time;
    private String comment_num;
    /**
     * A text flag. Compare with "1".equals(...) so that a null value counts as not answered
     * without throwing.
     */
    private String is_solve;
    private SolveBean solve;

    public String getId() { return id; }

    public String getUser_id() { return user_id; }

    public String getTitle() { return title; }

    public String getImgsrc() { return imgsrc; }

    public String getNick_name() { return nick_name; }

    public String getAdd_time() { return add_time; }

    public String getComment_num() { return comment_num; }

    public String getIs_solve() { return is_solve; }

    public SolveBean getSolve() { return solve; }

    /**
     * Unlike the feed's SolveBean, this one also carries an id. It is null unless filled from
     * outside.
     */
    public static class SolveBean {
        private String id;
        private String content;
        private String comment_user_img;

        public String getId() { return id; }

        public String getContent() { return content; }

        public String getComment_user_img() { return comment_user_img; }
    }
}
