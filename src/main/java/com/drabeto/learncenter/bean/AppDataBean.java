/*
 * Plain mutable holder for the result of an app-update check: whether a newer app exists, its
 * version name, description, site and API path, and whether the update is forced. It only stores
 * and returns what its setters receive, with no checks or derived values.
 */
package com.drabeto.learncenter.bean;

public class AppDataBean {
    /*检查APP版本是否有更新*/
    private boolean have_update_app;
    /*android更新的app版本名称*/
    private String version_name;
    private String description;
    private String site;
    private String api_path;
    private boolean is_force_update;
    /**
     * The boolean getter reads isIs_force_update because the usual "is" prefix is put in front of
     * a field name that already starts with "is".
     */
    public boolean isIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(boolean is_force_update) {
        this.is_force_update = is_force_update;
    }

    public String getApi_path() {
        return api_path;
    }

    public void setApi_path(String api_path) {
        this.api_path = api_path;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public boolean isHave_update_app() {
        return have_update_app;
    }

    public void setHave_update_app(boolean have_update_app) {
        this.have_update_app = have_update_app;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
