// Stand-in for the cell scan record inside the AMap location SDK (com.loc): not the vendor's code.
// A seen cell tower: its id and signal strength (dBm).
package com.loc;

public class CellScan {
    public long id;
    public int signal;

    public CellScan(long id, int signal) {
        this.id = id;
        this.signal = signal;
    }
}
