/*
 * Carries one scheduled job as plain strings, converting to and from the xo beans kept in the jobs
 * XML. The XmlJob constructor flattens a stored job and its cron or simple trigger into these
 * fields. getTrigger and getXmlJobDataMap go the other way, building new trigger and entry objects
 * from the fields on each call. triggerType decides whether cronExpression or the repeat fields
 * take part. The listener fields travel alongside and neither conversion touches them.
 */
package com.pelnetra.manager.vo;

import com.pelnetra.manager.QuartzConstants;
import com.pelnetra.manager.xo.BaseTrigger;
import com.pelnetra.manager.xo.XmlCronTrigger;
import com.pelnetra.manager.xo.XmlEntry;
import com.pelnetra.manager.xo.XmlJob;
import com.pelnetra.manager.xo.XmlJobDataMap;
import com.pelnetra.manager.xo.XmlSimpleTrigger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A job, its trigger and a job listener as flat strings, for the callers of QuartzManager.
 */
public class QuartzJobVo {

    private String jobId;

    private String description;

    private String jobName;

    private String jobGroup;

    private String jobClass;

    /**
     * JSON object text. getXmlJobDataMap parses it, while the XmlJob constructor copies the stored
     * text back without parsing it.
     */
    private String jobDataMap;

    private String triggerName;

    private String triggerGroup;

    /**
     * Holds QuartzConstants.CRON_TYPE or SIMPLE_TYPE. Any other value, null included, makes
     * getTrigger return null.
     */
    private String triggerType;

    private String cronExpression;

    /**
     * Kept as text, as is repeatInterval. Nothing in this class checks that either one is a
     * number.
     */
    private String repeatCount;

    private String repeatInterval;

    /**
     * Callers fill the three listener fields themselves. Neither the XmlJob constructor nor
     * getTrigger reads or writes them.
     */
    private String listenerId;

    private String listenerName;

    private String listenerClassName;

    public QuartzJobVo() {

    }

    /**
     * The reverse of new XmlJob(QuartzJobVo). A null job leaves every field null.
     */
    public QuartzJobVo(XmlJob job) {
        if (job != null) {
            setJobId(job.getId());
            setDescription(job.getDescription());
            // A non-null job must carry a job detail here and, at 172, a trigger holder, because
            // both are dereferenced without checks.
            setJobName(job.getJobDetail().getName());
            setJobGroup(job.getJobDetail().getGroup());
            setJobClass(job.getJobDetail().getJobClass());
            setJobDataMap(job.getJobDetail().getJobDataMapStr());

            BaseTrigger trigger = job.getXmlTrigger().getTrigger();
            setTriggerName(trigger.getName());
            setTriggerGroup(trigger.getGroup());
            // Only the fields of the matching type are copied, so a cron job leaves repeatCount
            // and repeatInterval null. A trigger of neither class leaves triggerType null as well.
            if (trigger instanceof XmlCronTrigger) {
                setTriggerType(QuartzConstants.CRON_TYPE);
                setCronExpression(((XmlCronTrigger) trigger).getCronExpression());
            } else if (trigger instanceof XmlSimpleTrigger) {
                setTriggerType(QuartzConstants.SIMPLE_TYPE);
                setRepeatCount(((XmlSimpleTrigger) trigger).getRepeatCount());
                setRepeatInterval(((XmlSimpleTrigger) trigger).getRepeatInterval());
            }
        }
    }

    /**
     * Parses jobDataMap, JSON object text such as "{test1:'1',test2:'2'}", into entries. Gives null
     * when jobDataMap is empty or absent.
     */
    public XmlJobDataMap getXmlJobDataMap() throws JSONException {
        // An empty string counts as absent, the same as null, so no empty map is ever built.
        if (jobDataMap == null || jobDataMap.length() == 0) {
            return null;
        }
        // Text that isn't a JSON object, such as "test1=1", throws JSONException here.
        JSONObject json = new JSONObject(jobDataMap);
        XmlJobDataMap dataMap = new XmlJobDataMap();
        // Entries follow JSONObject's key order, which need not match the order in the text.
        for (Iterator it = json.keys(); it.hasNext();) {
            String key = (String) it.next();
            XmlEntry entry = new XmlEntry();
            entry.setKey(key);
            // optString renders values that aren't strings as text, so {age:20} stores "20".
            entry.setValue(json.optString(key));
            dataMap.getEntryList().add(entry);
        }
        return dataMap;
    }

    /**
     * The trigger that triggerType names, firing this job; null for any other type.
     */
    public BaseTrigger getTrigger() {
        // A new trigger is built on each call, so changes made to it do not reach this vo.
        BaseTrigger trigger;
        if (QuartzConstants.CRON_TYPE.equals(triggerType)) {
            XmlCronTrigger cron = new XmlCronTrigger();
            cron.setCronExpression(cronExpression);
            trigger = cron;
        } else if (QuartzConstants.SIMPLE_TYPE.equals(triggerType)) {
            XmlSimpleTrigger simple = new XmlSimpleTrigger();
            simple.setRepeatCount(repeatCount);
            simple.setRepeatInterval(repeatInterval);
            trigger = simple;
        } else {
            return null;
        }
        // These are set after the branch so that both kinds of trigger get them. The job name and
        // group tie the trigger to this vo's job.
        trigger.setName(triggerName);
        trigger.setGroup(triggerGroup);
        trigger.setJobName(jobName);
        trigger.setJobGroup(jobGroup);
        return trigger;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getJobClass() {
        return jobClass;
    }

    public void setJobClass(String jobClass) {
        this.jobClass = jobClass;
    }

    public String getJobDataMap() {
        return jobDataMap;
    }

    public void setJobDataMap(String jobDataMap) {
        this.jobDataMap = jobDataMap;
    }

    public String getTriggerName() {
        return triggerName;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }

    public String getTriggerGroup() {
        return triggerGroup;
    }

    public void setTriggerGroup(String triggerGroup) {
        this.triggerGroup = triggerGroup;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public String getCronExpression() {
        return cronExpression;
    }

    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression;
    }

    public String getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(String repeatCount) {
        this.repeatCount = repeatCount;
    }

    public String getRepeatInterval() {
        return repeatInterval;
    }

    public void setRepeatInterval(String repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    public String getListenerId() {
        return listenerId;
    }

    public void setListenerId(String listenerId) {
        this.listenerId = listenerId;
    }

    public String getListenerName() {
        return listenerName;
    }

    public void setListenerName(String listenerName) {
        this.listenerName = listenerName;
    }

    public String getListenerClassName() {
        return listenerClassName;
    }

    public void setListenerClassName(String listenerClassName) {
        this.listenerClassName = listenerClassName;
    }
}
