// Stand-in for the iFlytek speech SDK's RecognizerResult: not the vendor's code.
// The recognised text as the engine's JSON: {"sn":1,"ls":true,"bg":0,"ed":0,
// "ws":[{"bg":0,"cw":[{"w":"<text>","sc":100}]}]}, i.e. words (ws) with candidates (cw).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
