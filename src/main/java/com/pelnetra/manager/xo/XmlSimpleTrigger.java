/*
 * A trigger that keeps a repeat count and a repeat interval as unparsed strings. QuartzJobVo marks
 * it SIMPLE_TYPE and copies both values in either direction.
 */
package com.pelnetra.manager.xo;

public class XmlSimpleTrigger extends BaseTrigger {
    private static final long serialVersionUID = 1L;

    private String repeatCount;

    private String repeatInterval;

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
}
