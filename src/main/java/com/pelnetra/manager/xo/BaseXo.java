package com.pelnetra.manager.xo;

import java.io.Serializable;

/**
 * Base of every xo class: the id and description kept in quartz_jobs.xml.
 */
public class BaseXo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
