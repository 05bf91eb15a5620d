/*
 * Converts raw coordinates, packed as degrees, whole minutes and ten-thousandths of a minute, into
 * decimal degrees, and pairs a latitude with a longitude as a location.
 */
package app.device3;

import com.caltenex.ble.conn.bean.CRPGpsPathInfo;

import java.math.BigDecimal;
import java.util.HashMap;

public final class GpsPathUtil {

    public static final long INVALID_COORDINATE = Long.parseLong("FFFFFFFF", 16);

    public static final HashMap cache = new HashMap();

    /** 把 度 * 1000000 + 分 * 10000 形式的原始坐标换算成十进制度数，保留 6 位小数。*/
    public static double toDegrees(long coordinate) {
        // Example: 22345678 splits into 22, 34 and 5678, and 22 + 34.5678 / 60 rounds to
        // 22.576130. A negative input makes every part negative.
        int degree = (int) (coordinate / 1000000);
        int minute = (int) ((coordinate % 1000000) / 10000);
        int mm = (int) ((coordinate % 1000000) % 10000);
        return new BigDecimal(degree + ((minute + mm / 10000.0) / 60)).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static CRPGpsPathInfo.Location toLocation(long rawLatitude, long rawLongitude) {
        double latitude = toDegrees(rawLatitude);
        double longitude = toDegrees(rawLongitude);
        // Both values become 200.0, which is outside either valid range, when either one is out of
        // range. Exactly 90 or 180 still passes.
        if (90.0 < Math.abs(latitude) || 180.0 < Math.abs(longitude)) {
            latitude = 200.0d;
            longitude = 200.0d;
        }
        return new CRPGpsPathInfo.Location(latitude, longitude);
    }
}
