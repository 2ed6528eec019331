/*
 * Sends data reports and error logs through two services obtained from one client set up with the
 * product id. reportData runs a ReportTask on a new thread and polls the static lastResult, which
 * the task fills through setLastResult. collectLog calls the bug-track service directly and reads
 * the success flag from its JSON reply. getInstance keeps one shared instance.
 */
package app.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h_2;
import com.alipay.android.phone.mrpc.core.w_2;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import common.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报实现类
 *
 */
public class ReportClientImpl implements ReportApi {

    /**
     * 上报RPC服务
     */
    public w_2 rpcClient = null;

    /**
     * 汇报异常的服务
     */
    public BugTrackMessageService bugTrackService = null;

    /**
     * 数据上报服务
     */
    public DataReportService reportService = null;

    /**
     * 单例
     */
    public static ReportClientImpl instance;

    /**
     * 请求结果
     */
    public static DataReportResult lastResult = null;

    public ReportClientImpl(Context context, String productId) {
        aa config = new aa();
        config.a(productId);
        rpcClient = new h_2(context);

        bugTrackService = this.rpcClient.a(BugTrackMessageService.class, config);
        reportService = this.rpcClient.a(DataReportService.class, config);
    }

    public static DataReportService getReportService(ReportClientImpl client) {
        return client.reportService;
    }

    public static DataReportResult getLastResult() {
        return lastResult;
    }

    public static DataReportResult setLastResult(DataReportResult lastResult) {
        ReportClientImpl.lastResult = lastResult;

        return ReportClientImpl.lastResult;
    }

    /**
     * Synchronized so only one instance is built; later calls get it back, and their context and
     * productId are ignored.
     */
    public static synchronized ReportClientImpl getInstance(Context context, String productId) {
        if (instance == null) {
            instance = new ReportClientImpl(context, productId);
        }
        return instance;
    }

    @Override
    public DataReportResult reportData(DataReportRequest dataReportRequest) throws InterruptedException {
        if (dataReportRequest == null) {
            return null;
        }
        if (reportService != null) {
            // Cleared first so that a result left by an earlier report is not taken as this one's.
            lastResult = null;
            // 在子线程上报，每50ms轮询一次结果，最多等待300秒
            new Thread(new ReportTask(this, dataReportRequest)).start();
            // 300000 ms in 50 ms steps: because the loop also runs at 0, it sleeps up to 6001
            // times, then returns the still-null lastResult if the task stored nothing.
            int millis = 300000;
            while (lastResult == null && millis >= 0) {
                Thread.sleep(50);
                millis -= 50;
            }
        }
        return lastResult;
    }

    /**
     * 上报报错
     * @param logRequest 日志内容
     * @return boolean
     */
    @Override
    public boolean collectLog(String logRequest) throws JSONException {
        // Empty input returns false without calling the service.
        if (StringUtil.isEmpty(logRequest)) {
            return false;
        }

        boolean reportResult = false;

        if (bugTrackService != null) {
            String result = null;
            try {
                // Any Throwable here leaves result null, so the log counts as not reported.
                result = bugTrackService.logCollect(StringUtil.encode(logRequest));
            } catch (Throwable ex) {
                // 调用失败时按未上报处理
            }
            // The reply is parsed as JSON and its success field is the result; malformed JSON or a
            // missing field throws JSONException, and a non-boolean success throws
            // ClassCastException.
            if (!StringUtil.isEmpty(result)) {
                JSONObject jsonResult = new JSONObject(result);
                reportResult = (boolean) jsonResult.get("success");
            }

        }
        return reportResult;
    }
}
