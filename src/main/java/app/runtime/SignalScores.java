/*
 * Static, class-synchronized front end to SignalCache: every query and update runs one at a time.
 * Wi-Fi scans of four known types become WifiEntry items keyed by two packed ints, and scans of
 * any other type are skipped. Cell scans become LongKeyEntry items keyed by their id. Each list
 * then goes to the matching SignalCache update.
 */
package app.runtime;

import com.loc.CellScan;
import com.loc.CurrentWifiInfo;
import com.loc.LuckyWifiInfo;
import com.loc.StrongestWifi;
import com.loc.WifiInfoRecord;
import com.loc.WifiScan;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks when each signal last changed.
 * A signal is fresh if it is new or its value changed.
 *
 * The score is the seconds elapsed since the last change,
 * positive for a fresh signal and negative for a non-fresh one.
 */
public final class SignalScores {
    public static synchronized short queryWifiScore(long mac) {
        return SignalCache.getInstance().getWifiScore(mac);
    }

    /**
     * A null or empty list returns early. If no scan has a recognised type, the resulting empty
     * list is ignored by updateWifi as well.
     */
    public static synchronized void addWifiScans(List<WifiScan> scanList) {
        if (scanList == null || scanList.isEmpty()) {
            return;
        }

        List<CacheItem> wifis = new ArrayList<CacheItem>(scanList.size());
        for (WifiScan scan : scanList) {
            if (scan instanceof StrongestWifi) {
                StrongestWifi strongest = (StrongestWifi) scan;
                wifis.add(new WifiEntry(strongest.primaryId, strongest.secondaryId, strongest.signal));
            } else if (scan instanceof CurrentWifiInfo) {
                CurrentWifiInfo currentWifiInfo = (CurrentWifiInfo) scan;
                wifis.add(new WifiEntry(currentWifiInfo.primaryId, currentWifiInfo.secondaryId, currentWifiInfo.signal));
            } else if (scan instanceof WifiInfoRecord) {
                WifiInfoRecord wifiInfo = (WifiInfoRecord) scan;
                wifis.add(new WifiEntry(wifiInfo.primaryId, wifiInfo.secondaryId, wifiInfo.signal));
            } else if (scan instanceof LuckyWifiInfo) {
                LuckyWifiInfo luckyWifiInfo = (LuckyWifiInfo) scan;
                // This type supplies its secondaryId and tertiaryId as the key halves, whereas the
                // other types use primaryId and secondaryId.
                wifis.add(new WifiEntry(luckyWifiInfo.secondaryId, luckyWifiInfo.tertiaryId, luckyWifiInfo.signal));
            }
        }

        SignalCache.getInstance().updateWifi(wifis);
    }

    public static synchronized short queryCellScore(long cell) {
        return SignalCache.getInstance().getCellScore(cell);
    }

    public static synchronized void addCellScans(List<CellScan> cells) {
        if (cells == null || cells.isEmpty()) {
            return;
        }

        List<CacheItem> entries = new ArrayList<CacheItem>(cells.size());
        for (CellScan cell : cells) {
            entries.add(new LongKeyEntry(cell.id, cell.signal));
        }

        SignalCache.getInstance().updateCell(entries);
    }

    /**
     * Puts hi in the upper 32 bits and lo in the lower 32. Masking each half stops sign extension.
     * Example: packKey(1, -1) = 0x00000001FFFFFFFF; without the mask, -1 would widen to all ones
     * and overwrite hi.
     */
    public static long packKey(int hi, int lo) {
        return ((long) hi & 0xFFFFFFFFL) << 32 | ((long) lo & 0xFFFFFFFFL);
    }

    public static final class LongKeyEntry implements CacheItem {
        public long key;
        public int value;

        public LongKeyEntry(long key, int value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final long getKey() {
            return key;
        }

        @Override
        public final int getValue() {
            return value;
        }
    }

    /**
     * Key halves are stored separately and packed on each getKey call.
     */
    public static final class WifiEntry implements CacheItem {
        public int high;
        public int low;
        public int value;

        public WifiEntry(int high, int low, int value) {
            this.high = high;
            this.low = low;
            this.value = value;
        }

        @Override
        public final long getKey() {
            return packKey(high, low);
        }

        @Override
        public final int getValue() {
            return value;
        }
    }
}
