package com.veltanex.veltanex.bean;

import com.drabeto.learncenter.bean.InviteDataBean;

/** Job lists (recruit/lists, organize/hotJobLists, user/recruit): only the row type is used. */
public class Job {

    /** One job posting: same bean as drabeto's InviteDataBean. */
    public static class DataBean extends InviteDataBean {
    }
}
