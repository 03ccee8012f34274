package com.drabeto.learncenter.bean;

/** One choice of a filter list: salary_name (education/experience/salary/position), name (time) or classify_name (goods type). */
public class EducationDataBean {
    private String id;
    private String salary_name;
    private String name;
    private String classify_name;
    private boolean select;

    public String getId() { return id; }

    public String getSalary_name() { return salary_name; }

    public String getName() { return name; }

    public String getClassify_name() { return classify_name; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }
}
