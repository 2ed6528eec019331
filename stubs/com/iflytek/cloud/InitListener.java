// Stand-in for the iFlytek speech SDK's InitListener: not the vendor's code.
package com.iflytek.cloud;

public interface InitListener {
    /** code is ErrorCode.SUCCESS when the engine is ready. */
    void onInit(int code);
}
