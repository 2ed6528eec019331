package com.sysavex.huangshi.bean;

/**
 * EventBus event telling the service tab whether to show its notice icon.
 */
public class EventHomeBean {

    /**
     * Set only in the constructor, with no setter, so each event's value stays fixed once posted.
     */
    private boolean event;

    public EventHomeBean(boolean event) {
        this.event = event;
    }

    public boolean getEvent() {
        return event;
    }
}
