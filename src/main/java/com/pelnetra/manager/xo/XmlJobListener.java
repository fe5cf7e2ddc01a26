/*
 * Names a job listener and its class as strings, with the id from BaseXo. It matches QuartzJobVo's
 * listenerId, listenerName and listenerClassName.
 */
package com.pelnetra.manager.xo;

public class XmlJobListener extends BaseXo {
    private static final long serialVersionUID = 1L;

    private String name;

    private String className;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
