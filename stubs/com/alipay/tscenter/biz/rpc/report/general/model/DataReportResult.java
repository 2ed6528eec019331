// Stand-in for the Alipay security SDK's DataReportResult: not the vendor's code.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
    public boolean success;
    public String resultCode;
}
