// Stand-in for a Wi-Fi scan record inside the AMap location SDK (com.loc): not the vendor's code.
// The access point the device is connected to: its id in two parts and its signal strength (dBm).
package com.loc;

public class CurrentWifiInfo extends WifiScan {
    public int primaryId;
    public int secondaryId;

    public CurrentWifiInfo(int primaryId, int secondaryId, int signal) {
        super(signal);
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }
}
