/*
 * Decides whether a paid feature is available for the current device. When stored update info
 * exists for the device number and parses, the chosen type flag must equal "1" and the expire date
 * check must pass. Without such info, the answer falls back to whether the device number is in a
 * given list. The other two methods pass stored support flags straight through.
 */
package app.utils;

import android.text.TextUtils;

import convert.StringFormatter;

import com.evmero.protocol.model.datas.UserDateInfo;
import com.evmero.protocol.shareprence.VpSpGetUtil;

public final class UpdateChecker {
    public final VpSpGetUtil spUtil;

    public UpdateChecker(VpSpGetUtil vpSpGetUtil) {
        this.spUtil = vpSpGetUtil;
    }

    /**
     * Returns z when str parses to a number in iArr, and !z otherwise. With iArr {5,7} and z true,
     * "7" gives true and "9" gives false. With z false, the results are inverted. An empty str
     * always gives !z.
     */
    public static boolean isListed(int[] iArr, boolean z, String str) {
        int i;
        boolean z2 = false;
        if (!TextUtils.isEmpty(str)) {
            int length = iArr.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                }
                int i3 = iArr[i2];
                try {
                    // The string is parsed again for each entry. An unparsable string becomes 0,
                    // so it matches a 0 in iArr.
                    i = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    i = 0;
                }
                if (i == i3) {
                    z2 = true;
                    break;
                }
                i2++;
            }
        }
        if (!z2) {
            return !z;
        }
        return z;
    }

    public final boolean isFeatureEnabled(int i, boolean z, int[] iArr) {
        String str;
        String deviceNumber = this.spUtil.getDeviceNumber();
        String updateInfo = this.spUtil.getUpdateInfo(deviceNumber);
        // A missing or empty stored string skips the stored flags and uses only the list check.
        if (!(updateInfo == null || updateInfo.equals(""))) {
            UserDateInfo userDateInfo = StringFormatter.parseUserDateInfo(updateInfo);
            if (userDateInfo != null) {
                userDateInfo.toString();
                // i selects the flag: 0 basic, 1 oxygen, 2 hrv, 3 female, 4 ecg disease. Any other
                // i gives "", which is never "1".
                if (i != 0) {
                    if (i == 1) {
                        str = userDateInfo.getOxygenType();
                    } else if (i == 2) {
                        str = userDateInfo.getHrvType();
                    } else if (i == 3) {
                        str = userDateInfo.getFemaleType();
                    } else if (i == 4) {
                        str = userDateInfo.getEcgDisearseType();
                    } else {
                        str = "";
                    }
                } else {
                    str = userDateInfo.getBasicType();
                }
                boolean z2 = str != null && str.equals("1");
                // The flag counts only when compareDates of today's date string against the expire
                // date is positive. Otherwise the result is false, even if the flag is "1".
                if (DateFormats.compareDates(DateFormats.getDateString(0), userDateInfo.getExpireDate()) > 0) {
                    return z2;
                }
                return false;
            }
        }
        return isListed(iArr, z, deviceNumber);
    }

    public final boolean supportsFindDeviceByPhone() {
        return this.spUtil.isSupportFindDeviceByPhone();
    }

    public final boolean supportsTextAlarm() {
        return this.spUtil.isSupportTextAlarm();
    }
}
