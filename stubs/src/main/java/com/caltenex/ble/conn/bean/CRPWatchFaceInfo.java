// Stand-in for the caltenex watch SDK data class CRPWatchFaceInfo.
package com.caltenex.ble.conn.bean;

public class CRPWatchFaceInfo {

    /** The platform a watch takes faces for. */
    public enum WacthFaceType {
        DEFAULT, JIELI
    }
}
