// Stand-in for the caltenex watch SDK type CRPEcgMeasureType.
package com.caltenex.ble.conn.type;

public enum CRPEcgMeasureType {
    TI, TYHX
}
