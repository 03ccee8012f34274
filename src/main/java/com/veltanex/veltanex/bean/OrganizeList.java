package com.veltanex.veltanex.bean;

/** One organisation of the user (organize/lists). */
public class OrganizeList {

    private String id;
    private String company_name;

    public String getId() { return id; }

    public String getCompany_name() { return company_name; }
}
