// Stand-in for the Alipay security SDK's DataReportRequest: not the vendor's code.
// A device data report; the project builds none itself, so it carries only a map of fields.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.HashMap;
import java.util.Map;

public class DataReportRequest {
    public Map<String, String> fields = new HashMap<>();
}
