/*
 * A trigger that carries its cron expression as plain text. QuartzJobVo marks it CRON_TYPE.
 */
package com.pelnetra.manager.xo;

public class XmlCronTrigger extends BaseTrigger {
    private static final long serialVersionUID = 1L;

    private String cronExpression;

    public String getCronExpression() {
        return cronExpression;
    }

    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression;
    }
}
