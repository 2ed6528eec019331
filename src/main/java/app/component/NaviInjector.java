/*
 * Injection contract for the two navigation activities, one method for each activity type.
 */
package app.component;

import com.sysavex.huangshi.ui.navi.SimpleNaviActivity;
import com.sysavex.huangshi.ui.navi.SimpleNaviQueryActivity;

public interface NaviInjector {
    void injectIntoSimpleNavi(SimpleNaviActivity simpleNaviActivity);

    void injectIntoSimpleNaviQuery(SimpleNaviQueryActivity simpleNaviActivity);
}
