/*
 * Holds the job name, group, class name, an optional listener reference and the data map for one
 * job. getJobDataMapStr turns the data map back into a brace-wrapped key:value string; the XmlJob
 * constructor fills every field except jobListenerRef.
 */
package com.pelnetra.manager.xo;

import java.util.List;

public class XmlJobDetail extends BaseXo {
    private static final long serialVersionUID = 1L;

    private String name;

    private String group;

    private String jobClass;

    private String jobListenerRef;

    private XmlJobDataMap jobDataMap;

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

    public String getJobClass() {
        return jobClass;
    }

    public void setJobClass(String jobClass) {
        this.jobClass = jobClass;
    }

    public String getJobListenerRef() {
        return jobListenerRef;
    }

    public void setJobListenerRef(String jobListenerRef) {
        this.jobListenerRef = jobListenerRef;
    }

    public XmlJobDataMap getJobDataMap() {
        return jobDataMap;
    }

    public void setJobDataMap(XmlJobDataMap jobDataMap) {
        this.jobDataMap = jobDataMap;
    }

    /**
     * Returns an empty string when the map is null or has no entries; values are appended as-is,
     * without quotes.
     */
    public String getJobDataMapStr() {
        StringBuffer sbDataMap = new StringBuffer();
        if (jobDataMap != null) {
            List entryList = jobDataMap.getEntryList();
            if (entryList != null && entryList.size() > 0) {
                StringBuffer sbTmp = new StringBuffer();
                for (int i = 0; i < entryList.size(); i++) {
                    XmlEntry entry = (XmlEntry) entryList.get(i);
                    sbTmp.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
                }
                // Drops the trailing comma: entries a=1 and b=2 build "a:1,b:2," and return
                // "{a:1,b:2}".
                sbDataMap.append("{").append(sbTmp.substring(0, sbTmp.length() - 1)).append("}");
            }
        }
        return sbDataMap.toString();
    }
}
