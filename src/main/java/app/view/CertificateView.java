/*
 * Extends BaseView with callbacks to clear or show CertificateMyBean entries, report messages, and
 * signal clear, finish or refresh.
 */
package app.view;

import com.sysavex.huangshi.bean.CertificateMyBean;

import java.util.List;

import app.base.BaseView;

public interface CertificateView extends BaseView {

    void clearCertificates();

    void showCertificates(List<CertificateMyBean.DataEntity> data);

    void onClear();

    void showMessage(String message);

    void onFinish();

    void onRefresh();
}
