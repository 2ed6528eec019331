// Stand-in for a Wi-Fi scan record inside the AMap location SDK (com.loc): not the vendor's code.
// An access point from a scan: its id in two parts and its signal strength (dBm).
package com.loc;

public class WifiInfoRecord extends WifiScan {
    public int primaryId;
    public int secondaryId;

    public WifiInfoRecord(int primaryId, int secondaryId, int signal) {
        super(signal);
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }
}
