package com.sysavex.huangshi.bean;

import com.amap.api.maps.model.LatLng;

/**
 * Implemented by the screens that can open the navigation dialog for a parking lot, starting from
 * the user's position.
 */
public interface ShowDialogCallBack {

    /**
     * latLng is the user's position, the start of the route to the lot in potInfo.
     */
    void showAbduction(LatLng latLng, PotInfo potInfo);
}
