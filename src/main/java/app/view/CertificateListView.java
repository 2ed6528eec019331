/*
 * Extends BaseView with one callback that renders a list of CertificateMyBean entries.
 */
package app.view;

import com.sysavex.huangshi.bean.CertificateMyBean;

import java.util.List;

import app.base.BaseView;

public interface CertificateListView extends BaseView {

    void showCertificates(List<CertificateMyBean.DataEntity> data1);
}
