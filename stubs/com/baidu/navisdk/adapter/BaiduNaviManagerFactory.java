// Stand-in for the Baidu navigation SDK's BaiduNaviManagerFactory (the device's navigation
// engine): not the vendor's code. There is no road network or guidance engine here. A route plan
// is checked and measured as straight legs between its nodes, and reported to the caller's
// Handler as the engine does: 1000 (planning started), then 1002 (planned; obj is a Bundle with
// the length in metres under "distance") and 8000 (ready for guidance), or 1003 (failed) when
// there are fewer than two nodes or a node is not a valid position.
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public final class BaiduNaviManagerFactory {
    private static final RoutePlanManager ROUTE_PLAN_MANAGER = new RoutePlanManager();

    private BaiduNaviManagerFactory() {
    }

    public static RoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN_MANAGER;
    }

    public static final class RoutePlanManager {
        public static final int MSG_ROUTE_PLAN_START = 1000;
        public static final int MSG_ROUTE_PLAN_SUCCESS = 1002;
        public static final int MSG_ROUTE_PLAN_FAILED = 1003;
        public static final int MSG_ROUTE_PLAN_TO_NAVI = 8000;

        private static final double EARTH_RADIUS = 6371008.8;

        private final List<Handler> handlers = new ArrayList<>();
        private List<BNRoutePlanNode> lastRoute = new ArrayList<>();

        RoutePlanManager() {
        }

        /** Plans the route through nodes; preference and options change nothing here. */
        public void routePlanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle options, Handler handler) {
            if (handler == null) {
                return;
            }
            handlers.add(handler);
            // All messages are queued before this returns; the Baidu engine sends them after
            // planning in the background.
            handler.sendEmptyMessage(MSG_ROUTE_PLAN_START);
            double length = 0;
            boolean valid = nodes != null && nodes.size() >= 2;
            for (int i = 0; valid && i < nodes.size(); i++) {
                BNRoutePlanNode node = nodes.get(i);
                valid = node != null && Math.abs(node.getLatitude()) <= 90 && Math.abs(node.getLongitude()) <= 180
                        && !(node.getLatitude() == 0 && node.getLongitude() == 0);
                if (valid && i > 0) {
                    length += distance(nodes.get(i - 1), node);
                }
            }
            if (!valid) {
                handler.sendEmptyMessage(MSG_ROUTE_PLAN_FAILED);
                return;
            }
            lastRoute = new ArrayList<>(nodes);
            Bundle info = new Bundle();
            info.putDouble("distance", length);
            handler.sendMessage(handler.obtainMessage(MSG_ROUTE_PLAN_SUCCESS, info));
            handler.sendEmptyMessage(MSG_ROUTE_PLAN_TO_NAVI);
        }

        /** Stops reporting to the handler: its pending plan messages are dropped. */
        public void removeRequestByHandler(Handler handler) {
            if (handlers.remove(handler)) {
                handler.removeMessages(MSG_ROUTE_PLAN_START);
                handler.removeMessages(MSG_ROUTE_PLAN_SUCCESS);
                handler.removeMessages(MSG_ROUTE_PLAN_FAILED);
                handler.removeMessages(MSG_ROUTE_PLAN_TO_NAVI);
            }
        }

        /** The nodes of the last route planned successfully. */
        public List<BNRoutePlanNode> getLastRoute() {
            return lastRoute;
        }

        private static double distance(BNRoutePlanNode a, BNRoutePlanNode b) {
            double lat1 = Math.toRadians(a.getLatitude());
            double lat2 = Math.toRadians(b.getLatitude());
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
        }
    }
}
