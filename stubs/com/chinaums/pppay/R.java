// Stand-in for the resource class of the ChinaUMS pay SDK: not the vendor's code.
// The project only reads R.color.white from it, which is the platform's white.
package com.chinaums.pppay;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int white = android.R.color.white;

        private color() {
        }
    }
}
