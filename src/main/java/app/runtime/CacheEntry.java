package app.runtime;

/**
 * A cached location answer together with the grid cells (by position and by radio cell) it was
 * stored under.
 */
public final class CacheEntry {
    /**
     * Cell key computed from the position; cellGridValue holds the one from the radio cell.
     */
    public long geoGridValue;
    public long cellGridValue;
    /** The cached answer. */
    public String content;
    /** Where the answer came from (network, gps, cache). */
    public String source;
    /** Result code of the answer; 0 means a valid location. */
    public int status;
    public String extras;
    public String details;
    public String attributes;
}
