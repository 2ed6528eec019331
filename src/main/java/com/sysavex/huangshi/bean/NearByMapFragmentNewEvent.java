package com.sysavex.huangshi.bean;

/**
 * EventBus event asking the nearby map tab to refresh its parking data.
 */
public class NearByMapFragmentNewEvent {
}
