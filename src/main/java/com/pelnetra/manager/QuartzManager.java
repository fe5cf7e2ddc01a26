/*
 * Keeps the scheduler's jobs and listeners as in-memory lists, loaded from quartz_jobs.xml in the
 * quartzPath folder using the Castor mapping file quartz_jobs_map.xml beside it. Each add, modify
 * or remove changes a list first and then rewrites the whole XML file from both lists, so memory
 * and file stay in step. quartzPath must be set before init or any change, since every file path
 * is built from it. start and shutDown only act on the scheduler of the factory passed in. main
 * and the two test methods write and print sample data.
 */
package com.pelnetra.manager;

import com.pelnetra.manager.utils.CastorUtil;
import com.pelnetra.manager.utils.ListMapUtil;
import com.pelnetra.manager.vo.QuartzJobVo;
import com.pelnetra.manager.xo.XmlJob;
import com.pelnetra.manager.xo.XmlJobListener;
import com.pelnetra.manager.xo.XmlQuartz;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

public class QuartzManager {

    /**
     * Created eagerly, so getInstance normally returns this object; main builds a separate
     * instance.
     */
    private static QuartzManager instance = new QuartzManager();

    /**
     * Holds XmlJob objects; init may replace it with the list read from the file.
     */
    private List jobList = new ArrayList();

    private List listenerList = new ArrayList();

    private String quartzPath;

    /**
     * Last id handed out by nextId; starting at zero makes the first id the current time.
     */
    private long lastId;

    public static QuartzManager getInstance() {
        if (instance == null) {
            instance = new QuartzManager();
        }
        return instance;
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

    public String getQuartzPath() {
        return quartzPath;
    }

    public void setQuartzPath(String quartzPath) {
        this.quartzPath = quartzPath;
    }

    public void init() {
        File jobFile = new File(quartzPath + File.separator + "quartz_jobs.xml");
        // With no job file the current lists stay as they are (empty on a new instance).
        if (jobFile.exists()) {
            XmlQuartz quartz = (XmlQuartz) CastorUtil.unMarshalBean(quartzPath + File.separator + "quartz_jobs_map.xml",
                jobFile);
            this.jobList = quartz.getJobList();
            this.listenerList = quartz.getListenerList();
        }
    }

    public List getQuartzJobList() {
        return jobList;
    }

    public List getQuartzListenerList() {
        return listenerList;
    }

    public void addQuartzJob(QuartzJobVo quartz) throws JSONException {
        XmlJob job = new XmlJob(quartz);
        // The id comes from nextId and replaces any jobId the vo carried.
        job.setId(nextId());
        jobList.add(job);
        // The file is rewritten after the list change, so a failing write leaves the new job in
        // memory only.
        refreshQuartzJobXml();

    }

    public void addQuartzListener(QuartzJobVo quartz) {
        XmlJobListener listener = new XmlJobListener();
        // Same id scheme as jobs.
        listener.setId(nextId());
        listener.setName(quartz.getListenerName());
        listener.setClassName(quartz.getListenerClassName());
        this.listenerList.add(listener);
        refreshQuartzJobXml();
    }

    /**
     * The current time in milliseconds, raised past the last id given, so two adds in the same
     * millisecond get different ids.
     */
    private synchronized String nextId() {
        // Example: if lastId is 5000 and the clock also reads 5000, the id is 5001; if the clock
        // reads 7000, the id is 7000.
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        return String.valueOf(lastId);
    }

    public QuartzJobVo getQuartzJobById(String jobId) {
        // The lookup is given the getter name "getId" and the id, and its result is wrapped in a
        // vo.
        return new QuartzJobVo((XmlJob) ListMapUtil.getObjectFromListById(jobList, "getId", jobId));
    }

    public QuartzJobVo getQuartzListenerById(String listenerId) {
        XmlJobListener listener = (XmlJobListener) ListMapUtil.getObjectFromListById(listenerList,
            "getId", listenerId);
        // With no matching listener an empty vo is returned rather than null.
        QuartzJobVo quartz = new QuartzJobVo();
        if (listener != null) {
            quartz.setListenerId(listener.getId());
            quartz.setListenerName(listener.getName());
            quartz.setListenerClassName(listener.getClassName());
        }
        return quartz;
    }

    public void modifyQuartzJob(QuartzJobVo quartz) throws JSONException {
        XmlJob job = new XmlJob(quartz);
        // The id is taken from the vo, so the vo must carry the jobId of the entry to replace.
        jobList.remove(ListMapUtil.getObjectFromListById(jobList, "getId", quartz.getJobId()));
        // The replacement goes to the end of the list, so a modified job changes position in the
        // file.
        jobList.add(job);
        refreshQuartzJobXml();
    }

    public void modifyQuartzListener(QuartzJobVo quartz) {
        XmlJobListener listener = new XmlJobListener();
        listener.setId(quartz.getListenerId());
        listener.setName(quartz.getListenerName());
        listener.setClassName(quartz.getListenerClassName());

        listenerList.remove(ListMapUtil.getObjectFromListById(listenerList, "getId",
            quartz.getListenerId()));
        // As with jobs, the updated listener moves to the end of the list.
        listenerList.add(listener);
        refreshQuartzJobXml();
    }

    public void removeQuartzJob(String jobId) {
        jobList.remove(ListMapUtil.getObjectFromListById(jobList, "getId", jobId));
        refreshQuartzJobXml();
    }

    public void removeQuartzListener(String listenerId) {
        listenerList.remove(ListMapUtil.getObjectFromListById(listenerList, "getId", listenerId));
        refreshQuartzJobXml();
    }

    private void refreshQuartzJobXml() {
        XmlQuartz quartz = new XmlQuartz();
        // The wrapper holds the manager's own lists, not copies, and is only used for this write.
        quartz.setJobList(jobList);
        quartz.setListenerList(listenerList);
        CastorUtil.marshalBean2File(quartz, quartzPath + File.separator + "quartz_jobs_map.xml",
            quartzPath + File.separator + "quartz_jobs.xml");
    }

    public void start(StdSchedulerFactory factory) throws SchedulerException {
        factory.getScheduler().start();
    }

    public void shutDown(StdSchedulerFactory factory) throws SchedulerException {
        // Passing true makes Quartz wait for running jobs to complete before the scheduler stops.
        factory.getScheduler().shutdown(true);
    }

    public static void main(String args[]) throws Exception {
        QuartzManager manager = new QuartzManager();
        // args[0] is the folder that holds both XML files.
        manager.setQuartzPath(args[0]);
        manager.test1();
    }

    public void test2() throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        // Reads the file straight from disk, without touching this instance's lists.
        XmlQuartz quartz = (XmlQuartz) CastorUtil.unMarshalBean(
            quartzPath + File.separator + "quartz_jobs_map.xml",
            new File(quartzPath + File.separator + "quartz_jobs.xml"));

        List jobList = quartz.getJobList();
        if (jobList != null && jobList.size() > 0) {
            for (int i = 0; i < jobList.size(); i++) {
                QuartzJobVo job = new QuartzJobVo((XmlJob) jobList.get(i));
                // Each job is turned back into a vo and printed as a string map.
                System.out.println(ListMapUtil.object2StrMap(job));
            }
        }
        System.out.println("OK");
    }

    /**
     * Writes two sample jobs. The second reuses the same vo with id 2, a simple trigger and repeat
     * fields set.
     */
    public void test1() throws JSONException {
        QuartzJobVo job = new QuartzJobVo();
        job.setJobId("1");
        job.setDescription("测试job1");
        job.setJobName("job1");
        job.setJobGroup("job_group1");
        job.setJobClass("com.test.Hello");
        job.setJobDataMap("{test1:'1',test2:'2'}");

        job.setTriggerName("trigger1");
        job.setTriggerGroup("trigger_group1");
        job.setTriggerType(QuartzConstants.CRON_TYPE);
        job.setCronExpression("12 23 45");

        XmlQuartz quartz = new XmlQuartz();
        quartz.getJobList().add(new XmlJob(job));

        // Name, group, class, data map and trigger names carry over unchanged from the first job.
        job.setJobId("2");
        job.setDescription("测试job2");
        job.setTriggerType(QuartzConstants.SIMPLE_TYPE);
        job.setRepeatCount("3");
        job.setRepeatInterval("30");
        quartz.getJobList().add(new XmlJob(job));

        // Written directly rather than through refreshQuartzJobXml, so the manager's lists are not
        // changed.
        CastorUtil.marshalBean2File(quartz,
            quartzPath + File.separator + "quartz_jobs_map.xml",
            quartzPath + File.separator + "quartz_jobs.xml");
        System.out.println("OK");
    }
}
