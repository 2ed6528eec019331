// Stand-in for the Wi-Fi scan record base type inside the AMap location SDK (com.loc): not the
// vendor's code. A seen access point with its signal strength (dBm); subclasses carry its ids.
package com.loc;

public abstract class WifiScan {
    public int signal;

    protected WifiScan(int signal) {
        this.signal = signal;
    }
}
