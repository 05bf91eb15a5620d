// Stand-in for the caltenex watch SDK data class CRPBloodOxygenInfo.
package com.caltenex.ble.conn.bean;

public class CRPBloodOxygenInfo {
}
