package com.pelnetra.manager.xo;

/**
 * What a cron trigger and a simple trigger share: their own name and group, and the job they fire.
 */
public class BaseTrigger extends BaseXo {
    private static final long serialVersionUID = 1L;

    private String name;

    private String group;

    private String jobName;

    private String jobGroup;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobGroup() {
        return jobGroup;
    }

    public void setJobGroup(String jobGroup) {
        this.jobGroup = jobGroup;
    }
}
