/*
 * Runs a job that fires every second through a real Quartz scheduler, started and shut down via
 * QuartzManager. The test captures standard output and counts the job's lines, checking that it
 * fires and that it stops after shutdown.
 */
package com.pelnetra.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnetra.manager.QuartzConstants;
import com.pelnetra.manager.QuartzManager;
import com.pelnetra.manager.vo.QuartzJobVo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;
import org.quartz.impl.StdSchedulerFactory;

public class HelloJobTest {

    private static int firings(ByteArrayOutputStream out) {
        // The -1 limit keeps trailing empty pieces, so pieces minus one equals the number of
        // matches. For example, "a[m]b[m]" splits into 3 pieces, which counts 2.
        return out.toString().split("\\[every_second\\]\\[Tom\\]\\[20\\]", -1).length - 1;
    }

    @Test
    public void jobAddedThroughTheManagerFiresUntilShutDown() throws Exception {
        QuartzManager manager = new QuartzManager();
        // The class path root, where quartz.properties looks for quartz_jobs.xml.
        manager.setQuartzPath(new File(getClass().getResource("/quartz_jobs_map.xml").toURI()).getParent());
        QuartzJobVo job = new QuartzJobVo();
        job.setJobName("hello");
        job.setJobGroup("test");
        job.setJobClass(HelloJob.class.getName());
        // The age is given as a number; optString still stores it as "20", which matches the
        // pattern.
        job.setJobDataMap("{name:'Tom',age:20}");
        job.setTriggerName("every_second");
        job.setTriggerGroup("test");
        job.setTriggerType(QuartzConstants.CRON_TYPE);
        job.setCronExpression("* * * * * ?");
        manager.addQuartzJob(job);

        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StdSchedulerFactory factory = new StdSchedulerFactory();
        System.setOut(new PrintStream(out, true));
        try {
            manager.start(factory);
            Thread.sleep(2500);
            manager.shutDown(factory);
            int fired = firings(out);
            assertTrue(out.toString(), fired >= 2);
            // Waiting longer than the one-second interval proves that no firing happens after
            // shutdown.
            Thread.sleep(1200);
            assertEquals(fired, firings(out));
        } finally {
            System.setOut(console);
        }
    }
}
