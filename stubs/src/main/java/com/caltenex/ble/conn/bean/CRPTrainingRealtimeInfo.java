// Stand-in for the caltenex watch SDK data class CRPTrainingRealtimeInfo.
package com.caltenex.ble.conn.bean;

public class CRPTrainingRealtimeInfo {
}
