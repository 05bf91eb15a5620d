// Stand-in for the Transsion OneID SDK (a device id issued by the maker's cloud): not reachable here, so no id is known.
package oneid;

public final class OneIdHelper {

    /** The device's OneID; null, so requests go without one. */
    public static String getOneId() {
        return null;
    }
}
