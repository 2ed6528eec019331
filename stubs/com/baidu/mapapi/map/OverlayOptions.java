// Stand-in for the Baidu map SDK's OverlayOptions: not the vendor's code.
// What an overlay is built from when added with BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create(BaiduMap map);
}
