package com.veltanex.veltanex.bean;

/** An id/name pair for the pickers (education choices, job positions). */
public class City {

    private String id;
    private String name;

    public City(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }

    public String getName() { return name; }
}
