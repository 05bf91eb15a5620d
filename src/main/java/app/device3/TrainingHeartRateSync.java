/*
 * Builds a four-byte query for training heart rate data and sends it through the shared command
 * dispatcher.
 */
package app.device3;

import com.caltenex.ble.util.BleLog;

import app.bluetooth.CommandDispatcher;

import app.device7.CommonUtils;

import app.packet.LogConfig;

import java.util.HashMap;

public final class TrainingHeartRateSync {

    public static final HashMap cache = new HashMap();
    public static final HashMap pendingCache = new HashMap();

    public static void queryTrainingHeartRate(int trackingId, int paramId) {
        BleLog.d("queryTrainingHeartRate: id = " + trackingId + ", offset = " + paramId);
        CommandDispatcher dispatcher = CommandDispatcher.getInstance();
        byte[] packet = new byte[4];
        packet[0] = 4;
        // Only the low 8 bits of trackingId are kept; bytes 2 and 3 take the two bytes that
        // intToTwoBytesBE returns for paramId.
        packet[1] = (byte) trackingId;
        byte[] params = CommonUtils.intToTwoBytesBE(paramId);
        packet[2] = params[0];
        packet[3] = params[1];
        dispatcher.sendCommand(LogConfig.buildPacket(-78, packet), 0);
    }
}
