// Stand-in for the caltenex watch SDK type CRPProtocolVersion.
package com.caltenex.ble.conn.type;

public enum CRPProtocolVersion {
    V1, V2, V3
}
