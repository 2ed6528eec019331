package com.sysavex.huangshi.bean;

/**
 * EventBus event for the main screen: "setAlias" after a login (register the push alias), "nearBy"
 * and "chargeOk" to switch to the nearby tab.
 */
public class EventBean {

    /**
     * No setter: the name is fixed at construction, and receivers match it by string.
     */
    private String event;

    public EventBean(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
