/*
 * Injection contract for the park list, nearby and parking record fragments, with one method per
 * fragment class including the two scan variants. Callers pass the fragment and get nothing back,
 * so anything supplied must be stored on the fragment itself.
 */
package app.component;

import com.sysavex.huangshi.ui.fragment.FrgNearByIndex;
import com.sysavex.huangshi.ui.fragment.FrgParkListOne;
import com.sysavex.huangshi.ui.fragment.FrgParkListTwo;
import com.sysavex.huangshi.ui.fragment.FrgParkRecordBack;
import com.sysavex.huangshi.ui.fragment.FrgParkRecordFinish;
import com.sysavex.huangshi.ui.fragment.FrgParkRecordParking;
import com.sysavex.huangshi.ui.fragment.Frg_ParkRecordBackForScan;
import com.sysavex.huangshi.ui.fragment.Frg_ParkRecordParkingForScan;

public interface ParkFragmentInjector {

    void injectParkRecordBack(FrgParkRecordBack frgParkRecordBack);

    void injectParkListOne(FrgParkListOne frgParkListOne);

    void injectParkRecordBackForScan(Frg_ParkRecordBackForScan frgParkRecordBack);

    void injectParkRecordParking(FrgParkRecordParking frgParkRecordParking);

    void injectParkListTwo(FrgParkListTwo frgParkListTwo);

    void injectNearByIndex(FrgNearByIndex frgNearByIndex);

    /**
     * The parameter is named frgParkRecordParking, but its type is FrgParkRecordFinish; go by the
     * type.
     */
    void injectParkRecordFinish(FrgParkRecordFinish frgParkRecordParking);

    void injectParkRecordParkingForScan(Frg_ParkRecordParkingForScan frgParkRecordParking);


}
