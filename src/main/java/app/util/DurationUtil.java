package app.util;

import com.sysavex.huangshi.bean.ParkDurationBean;
import com.sysavex.huangshi.bean.ParkInfoResponse;
import com.sysavex.huangshi.bean.PoiBean;
import com.sysavex.huangshi.bean.Pot;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Conversions of backend values for display and for the next request: parking durations,
 * card validity dates, scanned link parameters and list conversions of reply data.
 *
 * Parking durations (parkDuration, staytime) arrive as a whole number of minutes in a digit
 * string.
 */
public final class DurationUtil {

    public static final int MINUTES_PER_HOUR = 60;
    public static final int MINUTES_PER_DAY = 24 * MINUTES_PER_HOUR;

    /** Card types as the backend numbers them. */
    public static final int CARD_YEAR = 1;
    public static final int CARD_HALF_YEAR = 2;
    public static final int CARD_QUARTER = 3;
    public static final int CARD_MONTH = 4;
    public static final int CARD_DAY = 5;

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    private DurationUtil() {
    }

    /** The minutes in the text, or -1 when it is not a whole number (decimals are cut off). */
    public static long toMinutes(String minutes) {
        if (minutes == null) {
            return -1;
        }
        String text = minutes.trim();
        if (text.length() == 0) {
            return -1;
        }
        try {
            // Digits first. If that fails, decimals and exponents are accepted and cut toward
            // zero: "90.9" gives 90, "1e3" gives 1000. "-5" returns -5, which callers treat as not
            // a number.
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return -1;
            }
        }
    }

    /**
     * Splits a duration in minutes into whole days and the rest as "HH:mm": 3070 minutes give day
     * "2" and time "03:10". Text that is not a number gives day "0" and the text itself as time.
     */
    public static ParkDurationBean parse(String minutes) {
        ParkDurationBean bean = new ParkDurationBean();
        long total = toMinutes(minutes);
        // Also reached for a negative number such as "-5", which is then shown as time "-5" with
        // day "0".
        if (total < 0) {
            bean.setDay("0");
            bean.setTime(minutes == null ? "" : minutes);
            return bean;
        }
        long days = total / MINUTES_PER_DAY;
        long rest = total % MINUTES_PER_DAY;
        bean.setDay(String.valueOf(days));
        // Locale.US keeps ASCII digits. rest is below 1440, so the hours never exceed two digits.
        bean.setTime(String.format(Locale.US, "%02d:%02d", rest / MINUTES_PER_HOUR, rest % MINUTES_PER_HOUR));
        return bean;
    }

    /** Same as {@link #parse}. */
    public static ParkDurationBean parseDuration(String minutes) {
        return parse(minutes);
    }

    /**
     * A duration in minutes as Chinese text, leaving out leading zero units: 70 gives "1小时10分钟",
     * 1510 gives "1天1小时10分钟", 0 gives "0分钟". Text that is not a number is returned as it is.
     */
    public static String formatDuration(String minutes) {
        long total = toMinutes(minutes);
        if (total < 0) {
            return minutes == null ? "" : minutes;
        }
        long days = total / MINUTES_PER_DAY;
        long hours = (total % MINUTES_PER_DAY) / MINUTES_PER_HOUR;
        // Taken from the whole total; this works because a day (1440) is a whole number of hours.
        long mins = total % MINUTES_PER_HOUR;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("天");
        }
        // Hours are shown whenever days are, even as zero: 1445 gives "1天0小时5分钟".
        if (days > 0 || hours > 0) {
            text.append(hours).append("小时");
        }
        text.append(mins).append("分钟");
        return text.toString();
    }

    /** Same as {@link #formatDuration}; used for the stay time handed to the payment screen. */
    public static String formatStay(String minutes) {
        return formatDuration(minutes);
    }

    /** Same as {@link #formatDuration}. */
    public static String formatStayDuration(String minutes) {
        return formatDuration(minutes);
    }

    /**
     * The query parameters of a link, e.g. "https://host/p?codeType=20&orgId=7" gives
     * {codeType=20, orgId=7}. Values are returned as they appear in the link (not URL-decoded); a
     * name without "=" gets an empty value. A link without a query gives an empty map.
     */
    public static HashMap<String, String> parseQuery(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = url.substring(start + 1);
        // The fragment after '#' is not part of the query.
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // Empty pieces from "&&" or a trailing "&" are skipped. A repeated name keeps its last
        // value.
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /**
     * The validity end of a new card starting on startDate ("yyyy-MM-dd") and bought for count
     * periods: the last day before start + count periods. A month card from 2024-01-15 bought once
     * ends 2024-02-14. An unreadable start date gives an empty string.
     */
    public static String calcEndDate(String startDate, int count, int cardType) {
        Date start = parseDate(startDate);
        if (start == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // A count below 1 counts as one period. Calendar.add clamps to the month's last day: a
        // month card from 2024-01-31 reaches 2024-02-29, and one day back gives 2024-02-28.
        addPeriods(calendar, Math.max(count, 1), cardType);
        // Ends the day before the next period starts, so the start date itself counts as the first
        // day.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return formatDate(calendar.getTime());
    }

    /**
     * The new validity end when a card that runs until currentEndDate is renewed for count
     * periods: the renewal starts the day after the current end. An unreadable date gives an empty
     * string.
     */
    public static String calcRenewEndDate(String currentEndDate, int count, int cardType) {
        Date end = parseDate(currentEndDate);
        if (end == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(end);
        // Renewing 2024-02-14 for one month gives start 2024-02-15 and end 2024-03-14.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calcEndDate(formatDate(calendar.getTime()), count, cardType);
    }

    public static void addPeriods(Calendar calendar, int count, int cardType) {
        switch (cardType) {
            case CARD_YEAR:
                calendar.add(Calendar.YEAR, count);
                break;
            case CARD_HALF_YEAR:
                calendar.add(Calendar.MONTH, 6 * count);
                break;
            case CARD_QUARTER:
                calendar.add(Calendar.MONTH, 3 * count);
                break;
            case CARD_MONTH:
                calendar.add(Calendar.MONTH, count);
                break;
            case CARD_DAY:
                calendar.add(Calendar.DAY_OF_MONTH, count);
                break;
            default:
                // An unknown card type throws instead of returning an unchanged date; calcEndDate
                // and calcRenewEndDate pass the exception on.
                throw new IllegalArgumentException("unknown card type " + cardType);
        }
    }

    /** Reads the leading "yyyy-MM-dd" of the text (a time after it is ignored); null if unreadable. */
    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        // Cuts "2024-01-15 08:30:00" to "2024-01-15".
        if (text.length() > DATE_PATTERN.length()) {
            text = text.substring(0, DATE_PATTERN.length());
        }
        // A new format on each call, since SimpleDateFormat keeps parse state and must not be
        // shared across threads. It uses the default time zone, as Calendar.getInstance does.
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        // Non-lenient, so "2024-02-30" gives null instead of rolling over into March.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }

    /**
     * The lots of a lot-list reply as map markers: code, name, address, position, total and free
     * spaces and the display details. The distance text is left empty; the presenters compute it
     * from the user's position.
     */
    public static List<Pot.CarportArrayBean> toCarportList(List<ParkInfoResponse.DataBean> lots) {
        List<Pot.CarportArrayBean> result = new ArrayList<Pot.CarportArrayBean>();
        if (lots == null) {
            return result;
        }
        for (ParkInfoResponse.DataBean lot : lots) {
            if (lot == null) {
                continue;
            }
            Pot.CarportArrayBean carport = new Pot.CarportArrayBean();
            carport.setCCID(lot.getPklNo());
            carport.setCCMC(lot.getName());
            carport.setCCTP(lot.getAddress());
            carport.setDIST("");
            Pot.CarportArrayBean.LOCBean loc = new Pot.CarportArrayBean.LOCBean();
            // Missing or unreadable coordinates become 0.
            loc.setLat(toDouble(lot.getLatitude()));
            loc.setLon(toDouble(lot.getLongitude()));
            carport.setLOC(loc);
            // Counts with decimals are cut: "12.7" gives 12.
            carport.setZCW(toInt(lot.getTotalberths()));
            carport.setKCW(toInt(lot.getIdleberths()));
            carport.setType(lot.getType());
            carport.setPlPicturePath(lot.getPlPicturePath());
            carport.setPlBusiTimeStart(lot.getPlBusiTimeStart());
            carport.setPlBusiTimeEnd(lot.getPlBusiTimeEnd());
            carport.setChargeDetail(lot.getChargeDetail());
            carport.setSharedList(lot.getSharedList());
            carport.setSharedSize(lot.getSharedSize());
            carport.setUnRentSize(lot.getUnRentSize());
            result.add(carport);
        }
        return result;
    }

    /** The lots of a lot-list reply as search suggestions: name, address, position and lot type. */
    public static List<PoiBean> toPoiList(List<ParkInfoResponse.DataBean> lots) {
        List<PoiBean> result = new ArrayList<PoiBean>();
        if (lots == null) {
            return result;
        }
        for (ParkInfoResponse.DataBean lot : lots) {
            if (lot == null) {
                continue;
            }
            PoiBean poi = new PoiBean();
            poi.setPoi(lot.getName());
            poi.setPoiaddress(lot.getAddress());
            poi.setLat(toDouble(lot.getLatitude()));
            poi.setLng(toDouble(lot.getLongitude()));
            poi.setPlType(lot.getPlType());
            result.add(poi);
        }
        return result;
    }

    /** A new list with the items of the reply data (none for null), without null entries. */
    public static <T> List<T> toList(List<T> data) {
        List<T> result = new ArrayList<T>();
        if (data != null) {
            result.addAll(data);
            // Removes every null entry, not just the first; the caller's list is not changed.
            result.removeAll(Collections.singleton(null));
        }
        return result;
    }

    /** The recharge amounts of a balance-charge reply, as a new list (see {@link #toList}). */
    public static <T> List<T> toPriceModels(List<T> data) {
        return toList(data);
    }

    public static double toDouble(String value) {
        // Null, blank and unreadable text all give 0.
        if (value == null || value.trim().length() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(String value) {
        return (int) toDouble(value);
    }
}
