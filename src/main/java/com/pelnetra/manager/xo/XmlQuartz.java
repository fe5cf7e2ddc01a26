/*
 * Root object written to and read from quartz_jobs.xml, holding the listener list and the job
 * list. Both lists start empty so entries can be added through the getters, and QuartzManager sets
 * its own lists into it before each write.
 */
package com.pelnetra.manager.xo;

import java.util.ArrayList;
import java.util.List;

public class XmlQuartz extends BaseXo {
    private static final long serialVersionUID = 1L;
    private List listenerList;
    private List jobList;

    public XmlQuartz() {
        listenerList = new ArrayList();
        jobList = new ArrayList();
    }

    public List getJobList() {
        return jobList;
    }

    public void setJobList(List jobList) {
        this.jobList = jobList;
    }

    public List getListenerList() {
        return listenerList;
    }

    public void setListenerList(List listenerList) {
        this.listenerList = listenerList;
    }

}
