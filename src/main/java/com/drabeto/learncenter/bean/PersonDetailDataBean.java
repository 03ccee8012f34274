/*
 * Holds the signed-in user's own profile fields and an optional nested membership record, with
 * getters only.
 */
package com.drabeto.learncenter.bean;

/** The signed-in user's own details, with the ygt membership (ygt) if any. */
public class PersonDetailDataBean {
    private String nick_name;
    private String account;
    private String imgsrc;
    private String birthday;
    private String sign;
    private String sex;
    /**
     * Null when no membership record was filled, so check it before reading its status or days.
     */
    private YgtBean ygt;

    public String getNick_name() { return nick_name; }

    public String getAccount() { return account; }

    public String getImgsrc() { return imgsrc; }

    public String getBirthday() { return birthday; }

    public String getSign() { return sign; }

    public String getSex() { return sex; }

    public YgtBean getYgt() { return ygt; }

    /**
     * The membership state and its buy and end days, all kept as text.
     */
    public static class YgtBean {
        private String status;
        private String end_day;
        private String buy_day;

        public String getStatus() { return status; }

        public String getEnd_day() { return end_day; }

        public String getBuy_day() { return buy_day; }
    }
}
