package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

/**
 * 上报接口
 *
 */
public interface ReportApi {
    /**
     * 数据上报接口
     *
     * @param request 上报请求
     * @return DataReportResult
     */
    DataReportResult reportData(DataReportRequest request) throws InterruptedException;

    /**
     * 报错接口
     *
     * @param logRequest 日志内容
     * @return boolean
     */
    boolean collectLog(String logRequest) throws JSONException;
}
