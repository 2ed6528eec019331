// Stand-in for a Wi-Fi scan record inside the AMap location SDK (com.loc): not the vendor's code.
// The strongest access point of a scan: its id in two parts and its signal strength (dBm).
package com.loc;

public class StrongestWifi extends WifiScan {
    public int primaryId;
    public int secondaryId;

    public StrongestWifi(int primaryId, int secondaryId, int signal) {
        super(signal);
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }
}
