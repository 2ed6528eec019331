package app.util;

import com.sysavex.huangshi.R;

/**
 * Icons of the service functions, by function index. The map searches started from the service
 * tab use them as result markers: 7 is the bus search and 9 the petrol station search. Other
 * functions use the general map icon.
 */
public final class FunctionIconMapper {

    public static final int FUNCTION_BUS = 7;
    public static final int FUNCTION_GAS_STATION = 9;

    private FunctionIconMapper() {
    }

    /** The icon of the function shown in the function grid. */
    public static int getIconRes(int index) {
        // Only the bus and petrol station searches have their own icons; any other index,
        // including unknown ones, falls back to the general map icon.
        switch (index) {
            case FUNCTION_BUS:
                return R.mipmap.icon_function_bus;
            case FUNCTION_GAS_STATION:
                return R.mipmap.icon_function_gas_station;
            default:
                return R.mipmap.icon_dt;
        }
    }

    /** The marker image for the results of the function's map search. */
    public static int getImageId(int index) {
        // Markers and grid icons are the same image, so changing one changes both.
        return getIconRes(index);
    }
}
