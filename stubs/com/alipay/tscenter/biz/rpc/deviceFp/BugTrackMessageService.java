// Stand-in for the Alipay security SDK's remote log-collection service interface: not the vendor's code.
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    /** Returns the server's JSON answer, with a boolean "success". */
    String logCollect(String log);
}
