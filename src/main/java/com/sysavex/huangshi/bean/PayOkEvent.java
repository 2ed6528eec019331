package com.sysavex.huangshi.bean;

/**
 * EventBus event posted after a payment succeeded, so the parking record lists reload.
 */
public class PayOkEvent {

    /**
     * Fixed at construction. It may be null, since the constructor accepts any value.
     */
    private String message;

    public PayOkEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
