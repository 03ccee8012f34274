package com.veltanex.veltanex.bean;

/** One job welfare choice (recruit/welfare); selected is the screen's own multi-choice flag. */
public class Welfare {

    private String id;
    private String welfare_name;
    private boolean selected;

    public String getId() { return id; }

    public String getWelfare_name() { return welfare_name; }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
