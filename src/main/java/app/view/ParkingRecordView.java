/*
 * Extends BaseView with callbacks for a map screen: PotInfo points, AMap markers, a ticket bean,
 * parking records from two different response types, park card beans, an arrearage check bean, a
 * QR code bean and a plate string, plus loading, messages, warnings and navigation signals such as
 * cancel, login, reset and close.
 */
package app.view;

import com.amap.api.maps.model.MarkerOptions;
import com.sysavex.huangshi.bean.GetTicketResponse;
import com.sysavex.huangshi.bean.NoCarQRcodeInOutPark;
import com.sysavex.huangshi.bean.ParkCardByParkCardTResponse;
import com.sysavex.huangshi.bean.ParkingRecordResponse;
import com.sysavex.huangshi.bean.ParkingRecordResponse2;
import com.sysavex.huangshi.bean.PotInfo;
import com.sysavex.huangshi.bean.QueryArrearageIsExistBean;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseView;

public interface ParkingRecordView extends BaseView {

    void onCancel();

    void toLogin();

    void onReset();

    void onClose();

    void showPot(PotInfo bean);

    /**
     * The boolean travels alongside the marker list so the view can tell this batch apart from
     * later ones.
     */
    void showMarkers2(List<MarkerOptions> markerOptions, boolean isFirst);

    void showPotList(ArrayList<PotInfo> potList);

    void showNotice(String error);

    void showTicket(GetTicketResponse.DataBean bean);

    /**
     * Records come with an extra String argument beside the list.
     */
    void showRecords(List<ParkingRecordResponse.DataEntity> data, String map);

    void showWarning(String error);

    /**
     * showCardOrder, showCardDetail and showCardInfo all take the same ParkCardByParkCardTResponse
     * bean type, so the method chosen, not the argument, decides what the view does.
     */
    void showCardOrder(ParkCardByParkCardTResponse.DataBean bean);

    void showArrearage(QueryArrearageIsExistBean.DataBean bean);

    void showQrCode(NoCarQRcodeInOutPark.DataBean bean);

    void showCardDetail(ParkCardByParkCardTResponse.DataBean data);

    void showCardInfo(ParkCardByParkCardTResponse.DataBean bean);

    void showPlate(String plate);

    /**
     * Uses ParkingRecordResponse2, a different response type from the list given to showRecords.
     */
    void showRecord(ParkingRecordResponse2.DataEntity data);

    void showLoading();

    void hideLoading();

    void showMessage(String error);
}
