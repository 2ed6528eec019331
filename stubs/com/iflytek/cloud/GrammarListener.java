// Stand-in for the iFlytek speech SDK's GrammarListener: not the vendor's code.
package com.iflytek.cloud;

public interface GrammarListener {
    /** error is null on success. */
    void onBuildFinish(String grammarId, SpeechError error);
}
