/*
 * Holds one app-version record as plain mutable fields, with one getter and one setter for each
 * field. No value is validated or derived here, so each getter returns exactly what a caller or
 * deserializer last stored.
 */
package com.veltanex.veltanex.bean;

public class AppVersion {
    private String api_path;
    private String version_name;
    private String site;
    /**
     * No constructor assigns anything, so unset booleans read as false and unset strings read as
     * null.
     */
    private boolean is_force_update;
    private boolean have_update_app;
    private String description;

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

    /**
     * The accessor names keep the field names as they stand, giving isIs_force_update and
     * isHave_update_app rather than shorter forms.
     */
    public boolean isIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(boolean is_force_update) {
        this.is_force_update = is_force_update;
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
