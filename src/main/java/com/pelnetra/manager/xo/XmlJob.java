/*
 * Holds one job for the XML file: its job detail and its trigger wrapper, plus the id and
 * description kept through BaseXo. The vo constructor copies the job fields into a new
 * XmlJobDetail and the vo's trigger into a new XmlTrigger; the no-argument constructor leaves both
 * null.
 */
package com.pelnetra.manager.xo;

import com.pelnetra.manager.vo.QuartzJobVo;

import org.json.JSONException;

public class XmlJob extends BaseXo {
    private static final long serialVersionUID = 1L;

    private XmlJobDetail jobDetail;
    private XmlTrigger xmlTrigger;

    public XmlJob() {

    }

    public XmlJob(QuartzJobVo quartzJob) throws JSONException {
        // A null vo gives the same empty job as the no-argument constructor.
        if (quartzJob != null) {
            XmlJobDetail jobDetail = new XmlJobDetail();
            jobDetail.setName(quartzJob.getJobName());
            jobDetail.setGroup(quartzJob.getJobGroup());
            jobDetail.setJobClass(quartzJob.getJobClass());
            jobDetail.setJobDataMap(quartzJob.getXmlJobDataMap());

            XmlTrigger xmlTrigger = new XmlTrigger();
            xmlTrigger.setTrigger(quartzJob.getTrigger());

            setJobDetail(jobDetail);
            setXmlTrigger(xmlTrigger);
            setId(quartzJob.getJobId());
            setDescription(quartzJob.getDescription());
        }
    }

    public XmlJobDetail getJobDetail() {
        return jobDetail;
    }

    public void setJobDetail(XmlJobDetail jobDetail) {
        this.jobDetail = jobDetail;
    }

    public XmlTrigger getXmlTrigger() {
        return xmlTrigger;
    }

    public void setXmlTrigger(XmlTrigger xmlTrigger) {
        this.xmlTrigger = xmlTrigger;
    }

}
