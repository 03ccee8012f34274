/*
 * Read-only holder for an organisation's detail, filled by name from the JSON object under "data".
 * CompanyInfoFragment shows only location_name plus place, welfare_arr, content and img_list from
 * it. Missing keys stay null.
 */
package com.veltanex.veltanex.bean;

import java.util.List;

/** Detail of an organisation (organize/detail); is_auth "3" = certified, welfare = welfare ids. */
public class OrganizeDetails {

    private String company_name;
    private String company_logo;
    /**
     * Held beside company_logo as a separate address and not derived from it.
     */
    private String max_company_logo;
    private String license_img;
    private String content;
    private String place;
    private String location_id;
    private String location_name;
    private String is_auth;
    /**
     * Each entry is a picture address that CompanyInfoFragment loads into its own ImageView. A
     * null list shows no pictures.
     */
    private List<String> img_list;
    private List<String> welfare;
    private List<String> welfare_arr;

    public String getCompany_name() { return company_name; }

    public String getCompany_logo() { return company_logo; }

    public String getMax_company_logo() { return max_company_logo; }

    public String getLicense_img() { return license_img; }

    public String getContent() { return content; }

    public String getPlace() { return place; }

    public String getLocation_id() { return location_id; }

    public String getLocation_name() { return location_name; }

    public String getIs_auth() { return is_auth; }

    public List<String> getImg_list() { return img_list; }

    public List<String> getWelfare() { return welfare; }

    public List<String> getWelfare_arr() { return welfare_arr; }
}
