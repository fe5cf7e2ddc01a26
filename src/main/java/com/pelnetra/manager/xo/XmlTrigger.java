/*
 * Wraps one BaseTrigger, which XmlJob's constructor takes from the vo.
 */
package com.pelnetra.manager.xo;

public class XmlTrigger extends BaseXo {
    private static final long serialVersionUID = 1L;

    private BaseTrigger trigger;

    public BaseTrigger getTrigger() {
        return trigger;
    }

    public void setTrigger(BaseTrigger trigger) {
        this.trigger = trigger;
    }
}
