/*
 * Encodes a single bitmap into transfer bytes and frames control packets for a file transfer, each
 * using packet code -13 with transType as the first payload byte. sendFileLength sends the type
 * followed by a four-byte length. finishTrans sends the type followed by four zero bytes on
 * success, or four -1 bytes on failure. On success it first notifies the listener and clears the
 * pending data, the timer and the transferring flag. abortTrans clears the same state and then
 * sends the failure packet.
 */
package transfer;

import android.graphics.Bitmap;

import com.caltenex.ble.conn.listener.CRPFileTransListener;
import com.caltenex.filetrans.PackageLengthSetter;

import app.device7.CommonUtils;

import common.LogConfig;

import java.util.Arrays;
import java.util.Timer;

import util.ByteUtil;

public final class BitmapFileTransfer extends PackageLengthSetter {

    public byte transType;

    @Override
    public void sendFileLength(int fileByteLength) {
        byte[] bytes = new byte[5];
        bytes[0] = transType;
        // The four-byte form of the length fills payload bytes 1 to 4, after the type byte.
        System.arraycopy(CommonUtils.longToFourBytesBE(fileByteLength), 0, bytes, 1, 4);
        byte[] data = LogConfig.buildPacket(-13, bytes);
        sendPacket(data);
    }

    @Override
    public byte[] getTransBytes(boolean isCircleBg, Bitmap[] bitmapBitmaps) {
        if (bitmapBitmaps == null || bitmapBitmaps.length < 1) {
            // Only the first bitmap is encoded; a null or empty array yields null instead of
            // bytes.
            return null;
        }
        return ByteUtil.encodeBitmap(bitmapBitmaps[0], isCircleBg).toByteArray();
    }

    @Override
    public void finishTrans(boolean isSuccessful) {
        byte[] bytes = new byte[5];
        if (isSuccessful) {
            CRPFileTransListener fileTransListener = this.listener;
            if (fileTransListener != null) {
                fileTransListener.onTransCompleted();
            }
            pendingData = null;
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
                this.timer = null;
            }
            transferring = false;
        } else {
            // On failure all five bytes are filled with -1 and byte 0 is then overwritten with
            // transType. On success bytes 1 to 4 stay zero.
            Arrays.fill(bytes, (byte) -1);
        }
        bytes[0] = transType;
        byte[] data = LogConfig.buildPacket(-13, bytes);
        sendPacket(data);
    }

    @Override
    public void abortTrans() {
        pendingData = null;
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        transferring = false;
        // State is reset before the failure packet is sent, so the timer is already cancelled when
        // the device is told the transfer failed.
        finishTrans(false);
    }
}
