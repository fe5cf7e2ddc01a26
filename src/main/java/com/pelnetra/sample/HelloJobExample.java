package com.pelnetra.sample;

import com.pelnetra.manager.QuartzConstants;
import com.pelnetra.manager.QuartzManager;
import com.pelnetra.manager.vo.QuartzJobVo;

import org.quartz.impl.StdSchedulerFactory;

/**
 * Writes one HelloJob job to the jobs file in the given folder (the class path root, where
 * quartz.properties finds it), runs the scheduler for a few seconds and shuts it down.
 */
public class HelloJobExample {

    public static void main(String[] args) throws Exception {
        QuartzManager manager = QuartzManager.getInstance();
        manager.setQuartzPath(args[0]);

        QuartzJobVo job = new QuartzJobVo();
        job.setJobName("hello");
        job.setJobGroup("sample");
        job.setJobClass(HelloJob.class.getName());
        job.setJobDataMap("{name:'Tom',age:'20'}");
        job.setTriggerName("every_second");
        job.setTriggerGroup("sample");
        job.setTriggerType(QuartzConstants.SIMPLE_TYPE);
        job.setRepeatCount("2");
        job.setRepeatInterval("1000");
        manager.addQuartzJob(job);

        StdSchedulerFactory factory = new StdSchedulerFactory();
        manager.start(factory);
        Thread.sleep(3500);
        manager.shutDown(factory);
    }
}
