/*
 * Overwrites every content field of target with source's references, so the two entries then share
 * those objects. The two grid values come from the arguments rather than from source.
 */
package app.runtime;

public final class StateCopier {
    public static void copy(CacheEntry target, CacheEntry source, long geoGridValue, long cellGridValue) {
        target.geoGridValue = geoGridValue;
        target.cellGridValue = cellGridValue;
        target.content = source.content;
        target.source = source.source;
        target.status = source.status;
        target.extras = source.extras;
        target.details = source.details;
        target.attributes = source.attributes;
    }
}
