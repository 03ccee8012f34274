/*
 * Holds a wallet summary: the remaining balance, totals charged, earned and paid, and a list of
 * flow entries. Each entry has a time, a description field named demo and an amount.
 */
package com.drabeto.learncenter.bean;

import java.util.List;

/** The user's wallet: balance, totals and the money flow (details). */
public class UserAccountDataBean {
    /**
     * All amounts are text, and the class does no arithmetic between them.
     */
    private String left_coin;
    private String total_charge_coin;
    private String total_income_coin;
    private String total_pay_coin;
    private List<DetailsBean> details;

    public String getLeft_coin() { return left_coin; }

    public String getTotal_charge_coin() { return total_charge_coin; }

    public String getTotal_income_coin() { return total_income_coin; }

    public String getTotal_pay_coin() { return total_pay_coin; }

    public List<DetailsBean> getDetails() { return details; }

    public static class DetailsBean {
        private String add_time;
        private String demo;
        private String coin;

        public String getAdd_time() { return add_time; }

        public String getDemo() { return demo; }

        public String getCoin() { return coin; }
    }
}
