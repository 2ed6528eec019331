// Stand-in for a Wi-Fi scan record inside the AMap location SDK (com.loc): not the vendor's code.
// An access point whose id is kept in its second and third parts, with its signal strength (dBm).
package com.loc;

public class LuckyWifiInfo extends WifiScan {
    public int secondaryId;
    public int tertiaryId;

    public LuckyWifiInfo(int secondaryId, int tertiaryId, int signal) {
        super(signal);
        this.secondaryId = secondaryId;
        this.tertiaryId = tertiaryId;
    }
}
