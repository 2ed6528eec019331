package item;

import app.adapter.ParkingRecordAdapter;
import app.view.ParkingRecordSimpleView;

/**
 * The marker a plate's parked-now list (Frg_ParkRecordParkingForScan) hands to its
 * ParkingRecordAdapter for the rows it shows: it names the list view the rows belong to. The
 * adapter itself takes only the marker's type and keeps no reference to it.
 */
public class ParkingRecordItemPresenter implements ParkingRecordAdapter.ParkingRecordMarker {

    /**
     * Not read in this class; the adapter uses only the marker's type and not this field.
     */
    public final ParkingRecordSimpleView view;

    public ParkingRecordItemPresenter(ParkingRecordSimpleView view) {
        this.view = view;
    }
}
