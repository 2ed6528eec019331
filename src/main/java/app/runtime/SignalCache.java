/*
 * Process-wide singleton that records, for each Wi-Fi and cell key, a value and the time that
 * value last changed. Each update merges a list of items into the spare map and swaps it in as
 * current. Keys absent from the latest list drop out. scoreOf turns a record into signed seconds
 * since its last change.
 */
package app.runtime;

import android.os.SystemClock;
import android.util.LongSparseArray;

import java.util.Iterator;
import java.util.List;

public final class SignalCache {
    public static final class Record {
        public int value;
        public boolean fresh;
        public long time;
    }

    public LongSparseArray<Record> wifiCurrent;
    public LongSparseArray<Record> wifiNext;
    public LongSparseArray<Record> cellCurrent;
    public LongSparseArray<Record> cellNext;

    // Double-buffered: an update merges into the spare map, then the maps are swapped.
    public Object wifiLock = new Object();
    public Object cellLock = new Object();

    public static volatile SignalCache instance = null;
    public static Object instanceLock = new Object();

    /**
     * Uses elapsedRealtime, which is monotonic and keeps counting during sleep, so wall-clock
     * changes do not distort ages.
     */
    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    public SignalCache() {
        wifiCurrent = new LongSparseArray<Record>();
        wifiNext = new LongSparseArray<Record>();
        cellCurrent = new LongSparseArray<Record>();
        cellNext = new LongSparseArray<Record>();
    }

    /**
     * Double-checked locking; the volatile instance field makes the lazily built object safely
     * visible to threads that skip the lock.
     */
    public static SignalCache getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new SignalCache();
                }
            }
        }

        return instance;
    }


    public final short getWifiScore(long mac) {
        return scoreOf(wifiCurrent, mac);
    }

    /**
     * Returns 0 for an unknown key. Otherwise the age in whole seconds is clamped to 1..32767 and
     * negated when the record is not fresh. Example: a change 5.4 s ago gives 5400/1000 = 5, so 5
     * if fresh and -5 if not; a change 0.3 s ago gives 0, clamped to 1.
     */
    public static short scoreOf(LongSparseArray<Record> map, long key) {
        synchronized (map) {
            Record rec = map.get(key);
            if (rec == null) {
                return 0;
            }

            long now = now();
            short base = (short) Math.max(1L, Math.min(Short.MAX_VALUE, (now - rec.time) / 1000));
            return rec.fresh ? base : (short) -base;
        }
    }

    public final void updateWifi(List<CacheItem> wifis) {
        // An empty list returns early, since merging it would leave an empty current map and erase
        // all history.
        if (wifis.isEmpty()) {
            return;
        }

        synchronized (wifiLock) {
            merge(wifis, wifiCurrent, wifiNext);
            // swap
            LongSparseArray<Record> tmp = wifiCurrent;
            wifiCurrent = wifiNext;
            wifiNext = tmp;
            // The old map is cleared only after the swap. Unchanged Record objects are shared with
            // the new current map, so clearing removes only the map entries, not those records.
            wifiNext.clear();
        }
    }

    public final short getCellScore(long cell) {
        return scoreOf(cellCurrent, cell);
    }

    public final void updateCell(List<CacheItem> cells) {
        if (cells.isEmpty()) {
            return;
        }

        synchronized (cellLock) {
            merge(cells, cellCurrent, cellNext);
            // swap
            LongSparseArray<Record> tmp = cellCurrent;
            cellCurrent = cellNext;
            cellNext = tmp;
            cellNext.clear();
        }
    }

    /**
     * On the first merge, when current is empty, every item is stored as not fresh, so an initial
     * scan does not count as a change. Later, a new key or a changed value gets fresh = true and a
     * time of now. An unchanged value reuses the existing Record, keeping its time and freshness.
     * Only the listed items go into next.
     */
    public static void merge(List<CacheItem> items, LongSparseArray<Record> current, LongSparseArray<Record> next) {
        long now = now();

        if (current.size() == 0) {
            for (CacheItem item : items) {
                Record rec = new Record();
                rec.value = item.getValue();
                rec.time = now;
                rec.fresh = false;
                next.put(item.getKey(), rec);
            }
        } else {
            for (CacheItem item : items) {
                long key = item.getKey();
                Record rec = current.get(key);

                if (rec == null) {
                    rec = new Record();
                    rec.value = item.getValue();
                    rec.time = now;
                    rec.fresh = true;
                } else {
                    if (rec.value != item.getValue()) {
                        rec.value = item.getValue();
                        rec.time = now;
                        rec.fresh = true;
                    }
                }

                next.put(key, rec);
            }
        }
    }
}
