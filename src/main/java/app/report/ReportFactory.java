/*
 * Hands out reporters after a null check on the context: createReporter returns the shared
 * ReportClientImpl, createLogger defers to LogReporterImpl.create, and both give null for a null
 * context.
 */
package app.report;

import android.content.Context;

import logging.LogReporter;
import logging.LogReporterImpl;

/**
 * 工厂
 *
 */
public class ReportFactory {

    /**
     * 获得默认值
     * @return 始终为null
     */
    public static String getDefaultValue() {
        return null;
    }

    /**
     * 创建report
     * @param context 上下文
     * @param productId 产品标识
     * @return ReportApi
     */
    public static ReportApi createReporter(Context context, String productId) {
        if (context == null) {
            return null;
        }
        // productId matters only on the first call; later calls get the existing instance.
        return ReportClientImpl.getInstance(context, productId);
    }

    public static LogReporter createLogger(Context context, String productId) {
        if (context == null) {
            return null;
        }
        return LogReporterImpl.create(context, productId);
    }
}
