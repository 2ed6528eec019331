/*
 * Runs one data report and stores the outcome in ReportClientImpl's static lastResult, which
 * reportData polls from the thread that started this task.
 */
package app.report;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import common.StringUtil;

public class ReportTask implements Runnable {
    
    public final ReportClientImpl owner;
    public final DataReportRequest request;
    
    public ReportTask(ReportClientImpl client, DataReportRequest dataReportRequest) {
        this.owner = client;
        this.request = dataReportRequest;
    }
    
    @Override
    public void run() {
        try {
            DataReportResult dataReportResult = this.owner.getReportService(this.owner).reportData(this.request);
            // A null reply leaves lastResult null, so reportData keeps polling until its timeout.
            this.owner.setLastResult(dataReportResult);
        } catch (Throwable ex) {
            // Failures become a result with success false and the error in resultCode, which ends
            // the polling early.
            this.owner.setLastResult(new DataReportResult());
            this.owner.getLastResult().success = false;
            this.owner.getLastResult().resultCode = "static data rpc upload error, " + StringUtil.describe(ex);
            StringUtil.describe(ex);
        }
    }
}
