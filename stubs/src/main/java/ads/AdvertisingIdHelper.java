// Stand-in for the advertising-id (GAID) service of the ad SDK: no ad service runs here, so no id is known.
package ads;

public final class AdvertisingIdHelper {

    /** The device's advertising id; null, so requests go without one. */
    public static String getGaid() {
        return null;
    }
}
