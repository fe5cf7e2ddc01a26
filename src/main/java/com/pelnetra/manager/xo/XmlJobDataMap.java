/*
 * Holds a job's data entries as a list of XmlEntry, the type XmlJobDetail.getJobDataMapStr casts
 * each element to; it starts empty.
 */
package com.pelnetra.manager.xo;

import java.util.ArrayList;
import java.util.List;

public class XmlJobDataMap extends BaseXo {
    private static final long serialVersionUID = 1L;

    private List entryList;

    public XmlJobDataMap() {
        entryList = new ArrayList();
    }

    public List getEntryList() {
        return entryList;
    }

    public void setEntryList(List entryList) {
        this.entryList = entryList;
    }
}
