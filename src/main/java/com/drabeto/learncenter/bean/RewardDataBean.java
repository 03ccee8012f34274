package com.drabeto.learncenter.bean;

/** One job welfare choice; selected is the popup's own multi-choice flag. */
public class RewardDataBean {
    private String id;
    private String welfare_name;
    private boolean selected;

    public String getId() { return id; }

    public String getWelfare_name() { return welfare_name; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
