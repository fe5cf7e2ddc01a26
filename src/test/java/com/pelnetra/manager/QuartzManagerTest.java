/*
 * Exercises QuartzManager against a fresh temporary folder in each test. The mapping file is
 * copied in first, then a manager is pointed at the folder and initialised. Changes are checked
 * both in that manager and in a second manager that loads the folder again. Two further tests
 * cover the job data map text passing through XmlJob and the ISO-8859-1 to GBK conversion.
 */
package com.pelnetra.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelnetra.manager.utils.ListMapUtil;
import com.pelnetra.manager.utils.StringUtil;
import com.pelnetra.manager.vo.QuartzJobVo;
import com.pelnetra.manager.xo.BaseXo;
import com.pelnetra.manager.xo.XmlJob;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QuartzManagerTest {

    /**
     * Each test gets its own empty folder, so no jobs written by one test reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String path;

    @Before
    public void copyMapping() throws Exception {
        path = folder.getRoot().getPath();
        // The manager is given only the folder path, so the class path mapping must be copied into
        // it under this name.
        try (InputStream in = getClass().getResourceAsStream("/quartz_jobs_map.xml")) {
            Files.copy(in, new File(path, "quartz_jobs_map.xml").toPath());
        }
    }

    /**
     * Builds a separate manager each time, so a second load shows what the first one left in the
     * folder.
     */
    private QuartzManager load() {
        QuartzManager manager = new QuartzManager();
        manager.setQuartzPath(path);
        manager.init();
        return manager;
    }

    /**
     * Sets both cron and simple fields whatever the type, so the assertions show that triggerType
     * alone decides which of them survive. At 665, the cron job keeps no repeat count.
     */
    private static QuartzJobVo job(String name, String triggerType) {
        QuartzJobVo vo = new QuartzJobVo();
        vo.setJobName(name);
        vo.setJobGroup("group");
        vo.setJobClass("com.pelnetra.sample.HelloJob");
        vo.setJobDataMap("{name:'Tom',age:'20'}");
        vo.setDescription("任务 " + name);
        vo.setTriggerName(name + "_trigger");
        vo.setTriggerGroup("trigger_group");
        vo.setTriggerType(triggerType);
        vo.setCronExpression("0/2 * * * * ?");
        vo.setRepeatCount("3");
        vo.setRepeatInterval("1000");
        return vo;
    }

    private static String idOf(List list, int index) {
        return ((BaseXo) list.get(index)).getId();
    }

    /** The vo's string fields, without the trigger and data map objects built from them. */
    private static Map fields(QuartzJobVo vo) throws Exception {
        Map map = ListMapUtil.object2StrMap(vo);
        map.remove("trigger");
        map.remove("xmlJobDataMap");
        return map;
    }

    @Test
    public void mainWritesBothSampleJobs() throws Exception {
        QuartzManager.main(new String[] {path});
        List jobs = load().getQuartzJobList();
        assertEquals(2, jobs.size());
        QuartzJobVo second = new QuartzJobVo((XmlJob) jobs.get(1));
        // The Chinese description has to survive the UTF-8 write and the reread.
        assertEquals("测试job2", second.getDescription());
        assertEquals(QuartzConstants.SIMPLE_TYPE, second.getTriggerType());
        assertEquals("30", second.getRepeatInterval());
        assertEquals("12 23 45", new QuartzJobVo((XmlJob) jobs.get(0)).getCronExpression());
    }

    @Test
    public void jobsAreAddedModifiedRemovedAndReadBack() throws Exception {
        QuartzManager manager = load();
        manager.addQuartzJob(job("cron", QuartzConstants.CRON_TYPE));
        manager.addQuartzJob(job("simple", QuartzConstants.SIMPLE_TYPE));
        manager.addQuartzJob(job("gone", QuartzConstants.CRON_TYPE));
        String cronId = idOf(manager.getQuartzJobList(), 0);

        QuartzJobVo cron = manager.getQuartzJobById(cronId);
        assertEquals(QuartzConstants.CRON_TYPE, cron.getTriggerType());
        assertEquals("0/2 * * * * ?", cron.getCronExpression());
        assertNull(cron.getRepeatCount());
        cron.setCronExpression("0 0 * * * ?");
        manager.modifyQuartzJob(cron);
        manager.removeQuartzJob(idOf(manager.getQuartzJobList(), 1));

        List jobs = manager.getQuartzJobList();
        assertEquals(2, jobs.size());
        assertEquals("0 0 * * * ?", manager.getQuartzJobById(cronId).getCronExpression());

        QuartzManager reader = load();
        assertEquals(2, reader.getQuartzJobList().size());
        for (int i = 0; i < jobs.size(); i++) {
            String id = idOf(jobs, i);
            assertEquals(fields(manager.getQuartzJobById(id)), fields(reader.getQuartzJobById(id)));
        }
        // Index 0 is expected to hold the simple job's interval. So after modifyQuartzJob the cron
        // job is no longer first, and index 1 at 668 was the "gone" job.
        assertEquals("1000", reader.getQuartzJobById(idOf(jobs, 0)).getRepeatInterval());
    }

    @Test
    public void listenersAreAddedModifiedRemovedAndReadBack() throws Exception {
        QuartzManager manager = load();
        QuartzJobVo vo = new QuartzJobVo();
        vo.setListenerName("first");
        vo.setListenerClassName("com.example.FirstListener");
        manager.addQuartzListener(vo);
        vo.setListenerName("second");
        manager.addQuartzListener(vo);
        String firstId = idOf(manager.getQuartzListenerList(), 0);

        QuartzJobVo first = manager.getQuartzListenerById(firstId);
        first.setListenerClassName("com.example.OtherListener");
        manager.modifyQuartzListener(first);
        // firstId is read back afterwards. So once the first listener has been modified, index 0
        // here is expected to be the second listener.
        manager.removeQuartzListener(idOf(manager.getQuartzListenerList(), 0));

        QuartzJobVo read = load().getQuartzListenerById(firstId);
        assertEquals(firstId, read.getListenerId());
        assertEquals("first", read.getListenerName());
        assertEquals("com.example.OtherListener", read.getListenerClassName());
        assertEquals(1, load().getQuartzListenerList().size());
    }

    @Test
    public void unknownIdsAndMissingFileGiveEmptyResults() throws Exception {
        QuartzManager manager = load();
        assertEquals(0, manager.getQuartzJobList().size());
        // An unknown id gives an empty vo, not null. Its fields equal those of a new QuartzJobVo.
        assertEquals(fields(new QuartzJobVo()), fields(manager.getQuartzJobById("none")));
        assertNull(manager.getQuartzListenerById("none").getListenerName());
    }

    @Test
    public void jobDataMapTexts() throws Exception {
        QuartzJobVo vo = new QuartzJobVo();
        vo.setJobDataMap("{test1:'1',test2:'2'}");
        String written = new XmlJob(vo).getJobDetail().getJobDataMapStr();
        // The check uses contains because JSONObject does not fix the key order.
        assertTrue(written, written.contains("test1:1") && written.contains("test2:2"));
        vo.setJobDataMap(written);
        // Feeding the written text back in must give it unchanged, so the stored form parses as
        // JSON again.
        assertEquals(written, new XmlJob(vo).getJobDetail().getJobDataMapStr());
        vo.setJobDataMap("");
        assertNull(vo.getXmlJobDataMap());
        assertEquals("", new XmlJob(vo).getJobDetail().getJobDataMapStr());
        vo.setJobDataMap("test1=1");
        try {
            vo.getXmlJobDataMap();
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void iso88591TextIsReadAsGbk() {
        // ISO-8859-1 maps every byte to one char, so reading the GBK bytes this way loses nothing,
        // and the conversion restores the text.
        String latin = new String("测试".getBytes(Charset.forName("GBK")), StandardCharsets.ISO_8859_1);
        assertEquals("测试", StringUtil.ISO88591toGBK(latin));
    }
}
