/*
 * A long key paired with an int value, as merged by SignalCache.
 */
package app.runtime;

public interface CacheItem {
    long getKey();
    int getValue();
}
