package com.sysavex.huangshi.bean;

/**
 * EventBus event asking the "me" tab to refresh its message badge.
 */
public class FrgMyInfoNewEvent {
}
