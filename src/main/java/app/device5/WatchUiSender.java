/*
 * Builds the 20-byte command packets a watch uses for watch-face (UI) work, and decodes its
 * 20-byte replies. Each overridden sender first calls its base-class counterpart. Most senders
 * then fill a packet whose first bytes select the command and source type, pack multi-byte values
 * little-endian, and pass the packet to a base-class send method. Replies arrive through a(byte[],
 * IListener). It records any UI listener it is given, sorts the reply by its second and fourth
 * bytes and by source type, builds a data object, and posts it wrapped in a runnable only when the
 * matching listener is set.
 */
package app.device5;

import androidx.lifecycle.ValueDispatchRunnable;
import androidx.room.PayloadDispatchRunnable;
import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IUIBaseInfoListener;
import com.evmero.protocol.listener.data.IUIOprateListener;
import com.evmero.protocol.model.datas.UICustomSetData;
import com.evmero.protocol.model.datas.UIDataAGPS;
import com.evmero.protocol.model.datas.UIDataCustom;
import com.evmero.protocol.model.datas.UIDataG15Img;
import com.evmero.protocol.model.datas.UIDataServer;
import com.evmero.protocol.model.datas.UiData;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;
import com.evmero.protocol.util.VpBleByteUtil;

public final class WatchUiSender extends com.evmero.protocol.a_2 {
    /**
     * Second byte of the query packet built in a(..., EUIFromType). Replies whose second byte is
     * 0x02 go to the first branch of a(byte[], IListener).
     */
    public final byte uiCommandCode = 0x02;
    /**
     * Second byte of every transfer-start packet (A-GPS, custom, server and G15 image). Replies
     * with 0x01 there fall into the UI-operate branch of the reply handler.
     */
    public final byte uiSubCommand = 0x01;
    /**
     * Set from the listener passed to a(byte[], IListener) and kept for later replies. While it is
     * null, server, custom, A-GPS and G15 info replies are parsed but dropped.
     */
    public IUIBaseInfoListener uiBaseInfoListener;
    /**
     * Set the same way. While it is null, UI-operate replies are dropped.
     */
    public IUIOprateListener uiOperateListener;

    // Parse UI custom data from int array (used for receive callbacks)
    public static UIDataCustom parseCustomData(int[] values) {
        // Expects at least 20 entries, one per reply byte, because it reads up to index 19.
        int uiFromType = values[1];
        int dataType = values[2];
        int dataId = values[3];
        int crc = values[19];

        // Little-endian: entries 4 to 7 of 0x10, 0x27, 0x00, 0x00 give 0x2710 = 10000. Each mask
        // keeps a shifted entry inside its own byte.
        int dataLength = values[4] & 0xFF | (values[5] << 8 & 0xFF00)
                | (values[6] << 16 & 0xFF0000) | (values[7] << 24 & 0xFF000000);
        // Only three bytes here, because entry 11 carries the UI type. The server and image
        // branches of the reply handler read entries 8 to 11 as a four-byte length instead.
        int chunkLength = values[8] & 0xFF | (values[9] << 8 & 0xFF00)
                | (values[10] << 16 & 0xFF0000);
        int uiTypeVal = values[11];
        int timePosition = values[12];
        int upDownElem = values[13];
        // The high nibble is the element above the time and the low nibble the one below. 0x23
        // gives up 2 and down 3, the inverse of how the set packet packs data[4].
        int up = (upDownElem >> 4) & 0x0F;
        int down = upDownElem & 0x0F;
        int colorStr = values[14] & 0xFF | (values[15] << 8 & 0xFF00)
                | (values[16] << 16 & 0xFF0000);
        // The background color is two bytes; the text color above is three.
        int bgColor = values[17] & 0xFF | (values[18] << 8 & 0xFF00);

        EWatchUIType uiType = EWatchUIType.getEWatchUIType(uiTypeVal);
        // The top three bits flag the default face and the low five bits give the time position.
        // 0x22 (001 00010) yields isDefault true and position 2. Any flag value other than 1
        // counts as false.
        boolean isDefault = (timePosition >> 5 & 0x07) == 1;
        EWatchUIElementPosition timePos = EWatchUIElementPosition.getWatchUIElementPosition(timePosition & 0x1F);
        EWatchUIElementType upElem = EWatchUIElementType.getEWatchUIElementType(up);
        EWatchUIElementType downElem = EWatchUIElementType.getEWatchUIElementType(down);

        // The reply carries no value for the argument before crc, so zero is passed.
        return new UIDataCustom(dataLength, chunkLength, uiType, isDefault,
                timePos, upElem, downElem, colorStr, bgColor, 0, crc);
    }

    @Override
    public void a(BleDevice mac, String s, ResponseCallback responseCallback, int i, long l) {
        super.a(mac, s, responseCallback, i, l);
        byte[] data = {};
        super.a(data, mac, s, responseCallback);
    }

    @Override
    public void b(BleDevice mac, String s, ResponseCallback responseCallback, int i) {
        super.b(mac, s, responseCallback, i);
        // Starts with the same four fixed bytes as c(...). Byte 4 (0x03 here, 0x02 there) tells
        // the two commands apart.
        byte[] data = new byte[20];
        data[0] = 0x44;
        data[1] = 0x4F;
        data[2] = 0x4F;
        data[3] = 0x47;
        data[4] = 0x03;
        // i goes out little-endian in bytes 5 to 8, so 0x01020304 is sent as 04 03 02 01.
        data[5] = (byte) (i & 0xFF);
        data[6] = (byte) (i >> 8 & 0xFF);
        data[7] = (byte) (i >> 16 & 0xFF);
        data[8] = (byte) (i >> 24 & 0xFF);
        super.a(data, mac, s, responseCallback);
    }

    @Override
    public void c(BleDevice mac, String s, ResponseCallback responseCallback) {
        super.c(mac, s, responseCallback);
        byte[] data = new byte[20];
        data[0] = 0x44;
        data[1] = 0x4F;
        data[2] = 0x4F;
        data[3] = 0x47;
        data[4] = 0x02;
        super.a(data, mac, s, responseCallback);
    }

    @Override
    public void a(BleDevice mac, String s, ResponseCallback responseCallback, UICustomSetData uicustomsetdata) {
        super.a(mac, s, responseCallback, uicustomsetdata);
        // Set packet layout: byte 3 holds the default flag from bit 5 up with the time position
        // below it, byte 4 holds the up/down element nibbles, and bytes 5 to 7 hold the color.
        // This matches what parseCustomData reads back from a reply.
        int isDefaultCustom = uicustomsetdata.isDefalutUI() ? 1 : 0;
        EWatchUIElementPosition timePosition = uicustomsetdata.getTimePosition();
        EWatchUIElementType upPosition = uicustomsetdata.getUpTimeType();
        EWatchUIElementType downPosition = uicustomsetdata.getDownTimeType();
        int CustomColor = uicustomsetdata.getColor888();
        byte[] data = new byte[20];
        data[0] = 0x50;
        data[1] = 0x03;
        data[2] = 0x02;
        // A default face with position 2 gives 1 << 5 | 2 = 0x22.
        data[3] = (byte) (isDefaultCustom << 5 | VpBleByteUtil.loUint16((short) timePosition.getValue()));
        data[4] = (byte) (VpBleByteUtil.loUint16((short) upPosition.getValue()) << 4 | VpBleByteUtil.loUint16((short) downPosition.getValue()));
        // Only the low 24 bits of the color are sent, low byte first.
        data[5] = (byte) (CustomColor & 0xFF);
        data[6] = (byte) (CustomColor >> 8 & 0xFF);
        data[7] = (byte) (CustomColor >> 16 & 0xFF);
        super.send(data, mac, s, responseCallback);
    }

    @Override
    public void b(BleDevice mac, String s, ResponseCallback responseCallback, UIDataG15Img img) {
        super.b(mac, s, responseCallback, img);
        // The G15 image senders differ only in the source code passed to buildG15ImgPacket; this
        // one uses the profile code.
        super.send(buildG15ImgPacket(img, EUIFromType.G15_IMG_PROFILE.code), mac, s, responseCallback);
    }

    @Override
    public void c(BleDevice mac, String s, ResponseCallback responseCallback, UIDataG15Img img) {
        super.c(mac, s, responseCallback, img);
        super.send(buildG15ImgPacket(img, EUIFromType.G15_IMG_THEME_1.code), mac, s, responseCallback);
    }

    @Override
    public void b(BleDevice mac, String s, ResponseCallback responseCallback, byte[] data) {
        super.b(mac, s, responseCallback, data);
        // Forwards caller-built bytes unchanged to the base class; no header is added here.
        super.b(data, mac, s, responseCallback);
    }

    @Override
    public void a(BleDevice mac, String s, ResponseCallback responseCallback, UIDataAGPS img, int i) {
        super.a(mac, s, responseCallback, img, i);
        byte[] data = new byte[20];
        data[0] = 0x50;
        // Extends the common start layout of buildG15ImgPacket with i in bytes 11 to 12 and the
        // low 32 bits of the timestamp in bytes 13 to 16.
        data[1] = (byte) uiSubCommand;
        data[2] = EUIFromType.A_GPS.code;
        int dataAddress = img.getDataReceiveAddress();
        // The long length is cut to its low 32 bits by the four byte writes below.
        long fileLength = img.getFileLength();
        data[3] = (byte) (dataAddress & 0xFF);
        data[4] = (byte) (dataAddress >> 8 & 0xFF);
        data[5] = (byte) (dataAddress >> 16 & 0xFF);
        data[6] = (byte) (dataAddress >> 24 & 0xFF);
        data[7] = (byte) (fileLength & 0xFF);
        data[8] = (byte) (fileLength >> 8 & 0xFF);
        data[9] = (byte) (fileLength >> 16 & 0xFF);
        data[10] = (byte) (fileLength >> 24 & 0xFF);
        data[11] = (byte) (i & 0xFF);
        data[12] = (byte) (i >> 8 & 0xFF);
        long timeStamp = img.getTimeStamp();
        data[13] = (byte) (timeStamp & 0xFF);
        data[14] = (byte) (timeStamp >> 8 & 0xFF);
        data[15] = (byte) (timeStamp >> 16 & 0xFF);
        data[16] = (byte) (timeStamp >> 24 & 0xFF);
        super.send(data, mac, s, responseCallback);
    }

    @Override
    public void a(BleDevice mac, String s, ResponseCallback responseCallback, UIDataCustom img) {
        super.a(mac, s, responseCallback, img);
        // Same layout as buildG15ImgPacket but with the custom source code; bytes 11 to 19 stay
        // zero.
        byte[] data = new byte[20];
        data[0] = 0x50;
        data[1] = (byte) uiSubCommand;
        data[2] = EUIFromType.CUSTOM.code;
        int dataAddress = img.getDataReceiveAddress();
        long fileLength = img.getFileLength();
        data[3] = (byte) (dataAddress & 0xFF);
        data[4] = (byte) (dataAddress >> 8 & 0xFF);
        data[5] = (byte) (dataAddress >> 16 & 0xFF);
        data[6] = (byte) (dataAddress >> 24 & 0xFF);
        data[7] = (byte) (fileLength & 0xFF);
        data[8] = (byte) (fileLength >> 8 & 0xFF);
        data[9] = (byte) (fileLength >> 16 & 0xFF);
        data[10] = (byte) (fileLength >> 24 & 0xFF);
        super.send(data, mac, s, responseCallback);
    }

    @Override
    public void a(BleDevice mac, String s, ResponseCallback responseCallback, UIDataG15Img img) {
        super.a(mac, s, responseCallback, img);
        super.send(buildG15ImgPacket(img, EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD.code), mac, s, responseCallback);
    }

    @Override
    public void a(BleDevice mac, String s, ResponseCallback responseCallback, UIDataServer img) {
        super.a(mac, s, responseCallback, img);
        int dataAddress = img.getDataReceiveAddress();
        long fileLength = img.getDataFileLength();
        // Only the low two bytes of binDataType and of the image CRC reach the packet, in bytes 11
        // to 14. Byte 15 is fixed at 1.
        int binDataType = img.getBinDataType();
        img.getDeviceAialShape();
        int fileCrc32 = img.getImgCrcId();
        byte[] data = new byte[20];
        data[0] = 0x50;
        data[1] = (byte) uiSubCommand;
        data[2] = EUIFromType.SERVER.code;
        data[3] = (byte) (dataAddress & 0xFF);
        data[4] = (byte) (dataAddress >> 8 & 0xFF);
        data[5] = (byte) (dataAddress >> 16 & 0xFF);
        data[6] = (byte) (dataAddress >> 24 & 0xFF);
        data[7] = (byte) (fileLength & 0xFF);
        data[8] = (byte) (fileLength >> 8 & 0xFF);
        data[9] = (byte) (fileLength >> 16 & 0xFF);
        data[10] = (byte) (fileLength >> 24 & 0xFF);
        data[11] = (byte) (binDataType & 0xFF);
        data[12] = (byte) (binDataType >> 8 & 0xFF);
        data[13] = (byte) (fileCrc32 & 0xFF);
        data[14] = (byte) (fileCrc32 >> 8 & 0xFF);
        data[15] = 1;
        super.send(data, mac, s, responseCallback);
    }

    @Override
    public void a(BleDevice mac, String s, ResponseCallback responseCallback, EUIFromType euiFromType) {
        super.a(mac, s, responseCallback, euiFromType);
        // Query packet: 0x50, command 0x02, then the source code. Replies carrying 0x02 in byte 1
        // and 0x01 in byte 3 are handled by the first branch of a(byte[], IListener).
        int uiFromType = euiFromType.code;
        byte[] data = new byte[20];
        data[0] = 0x50;
        data[1] = uiCommandCode;
        data[2] = (byte) uiFromType;
        super.send(data, mac, s, responseCallback);
    }

    @Override
    public void a(byte[] value, IListener iListener) {
        super.a(value, iListener);
        // Listeners are stored even when the packet is then rejected. A null listener never clears
        // them, so later calls still dispatch to the stored one.
        if (iListener != null && iListener instanceof IUIBaseInfoListener) {
            uiBaseInfoListener = (IUIBaseInfoListener) iListener;
        }
        if (iListener != null && iListener instanceof IUIOprateListener) {
            uiOperateListener = (IUIOprateListener) iListener;
        }
        // Shorter packets are ignored, because the parsing below reads up to index 19.
        if (value == null || value.length < 20) {
            return;
        }
        int[] values = VpBleByteUtil.byte2HexToIntArr(value);
        int uiFromType = values[1];
        int dataType = values[2];
        int dataId = values[3];
        int crc = values[19];
        // Reply kinds are chosen by bytes 1 and 3: 0x02/0x01 is info for a source type, 0x03/0x01
        // is a custom-setting result, and 0x01 in byte 1 is an operate result. Anything else is
        // ignored.
        if (value[1] == 0x02 && value[3] == 0x01) {
            if (dataType == EUIFromType.SERVER.code) {//SERVER
                // Server info: total length in bytes 4 to 7 and chunk length in 8 to 11, then
                // three two-byte fields in 12 to 17, all little-endian.
                int dataTotalLength = values[4] & 0xFF | values[5] << 8 & 0xFF00 | values[6] << 16 & 0xFF0000 | values[7] << 24 & 0xFF000000;
                int chunkLength = values[8] & 0xFF | values[9] << 8 & 0xFF00 | values[10] << 16 & 0xFF0000 | values[11] << 24 & 0xFF000000;
                int dataType12 = values[12] & 0xFF | values[13] << 8 & 0xFF00;
                int crc14 = values[14] & 0xFF | values[15] << 8 & 0xFF00;
                int dataId16 = values[16] & 0xFF | values[17] << 8 & 0xFF00;
                UIDataServer wtUi;
                wtUi = new UIDataServer(dataType, uiFromType, dataId, dataTotalLength, chunkLength, dataType12, crc14, dataId16, crc);
                if (uiBaseInfoListener == null) {
                    return;
                }
                // The parsed object is wrapped with this sender and a fixed int in a runnable and
                // passed to the inherited a(...). The listener is not called directly here.
                a(new ValueDispatchRunnable(this, 24, wtUi));
                return;
            } else if (dataType == EUIFromType.CUSTOM.code) {//CUSTOM
                UIDataCustom wtUi;
                wtUi = parseCustomData(values);
                if (uiBaseInfoListener == null) {
                    return;
                }
                a(new PayloadDispatchRunnable(this, 24, wtUi));
                return;
            } else if (value[2] == EUIFromType.A_GPS.code) {//A_GPS
                int dataTotalLength = values[4] & 0xFF | values[5] << 8 & 0xFF00 | values[6] << 16 & 0xFF0000 | values[7] << 24 & 0xFF000000;
                int chunkLength = values[8] & 0xFF | values[9] << 8 & 0xFF00 | values[10] << 16 & 0xFF0000 | values[11] << 24 & 0xFF000000;
                int dataType12 = values[12] & 0xFF | values[13] << 8 & 0xFF00;
                UIDataAGPS wtUi;
                // The reply's check byte at index 19 is passed along, and the arguments the reply
                // does not fill get zero.
                wtUi = new UIDataAGPS(dataTotalLength, chunkLength, 0, dataType12, crc, 0L);
                if (uiBaseInfoListener == null) {
                    return;
                }
                a(new com.tasks.AppViewModel(this, 27, wtUi));
                return;
            } else if (value[2] == EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD.code
                    || value[2] == EUIFromType.G15_IMG_PROFILE.code
                    || value[2] == EUIFromType.G15_IMG_THEME_1.code
                    || value[2] == EUIFromType.G15_IMG_THEME_2.code) {//G15_IMG
                int dataTotalLength = values[4] & 0xFF | values[5] << 8 & 0xFF00 | values[6] << 16 & 0xFF0000 | values[7] << 24 & 0xFF000000;
                int chunkLength = values[8] & 0xFF | values[9] << 8 & 0xFF00 | values[10] << 16 & 0xFF0000 | values[11] << 24 & 0xFF000000;
                int dataType12 = values[12] & 0xFF | values[13] << 8 & 0xFF00;
                UIDataG15Img wtUi;
                wtUi = new UIDataG15Img(dataTotalLength, chunkLength, 0, dataType12, crc, 0L);
                if (uiBaseInfoListener == null) {
                    return;
                }
                a(new account.request.DispatchRunnable(this, 22, wtUi));
                return;
            }
        } else if (value[1] == 0x03 && value[3] == 0x01) {//CUSTOM
            // Only type 0x02 results are parsed, and they reuse the custom layout.
            if (dataType != 0x02) {
                return;
            }
            UIDataCustom wtUi;
            wtUi = parseCustomData(values);
            if (uiBaseInfoListener == null) {
                return;
            }
            a(new account.request.DispatchRunnable2(this, 28, wtUi));
            return;
        } else if (value[1] == 0x01) {//UI_Operate
            if (dataType == EUIFromType.SERVER.code || dataType == EUIFromType.CUSTOM.code//SERVER,CUSTOM
                    || value[2] == EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD.code || value[2] == EUIFromType.G15_IMG_PROFILE.code
                    || value[2] == EUIFromType.G15_IMG_THEME_1.code || value[2] == EUIFromType.G15_IMG_THEME_2.code//g15
            ) {
                // Only the source type and the id from the reply are kept.
                UiData wtUi = new UiData(0x01, dataType, dataId);
                if (uiOperateListener == null) {
                    return;
                }
                a(new app.tasks.DispatchRunnable(this, 28, wtUi));
                return;
            }
        }
    }

    /**
     * Shared start-packet layout: 0x50, sub-command 0x01 and the source code, then the receive
     * address in bytes 3 to 6 and the low 32 bits of the file length in 7 to 10, little-endian.
     * Bytes 11 to 19 stay zero. Address 0x00012000 becomes 00 20 01 00.
     */
    public byte[] buildG15ImgPacket(UIDataG15Img img, byte subCode) {
        byte[] data = new byte[20];
        data[0] = 0x50;
        data[1] = (byte) uiSubCommand;
        data[2] = subCode;
        int dataAddress = img.getDataReceiveAddress();
        long fileLength = img.getFileLength();
        data[3] = (byte) (dataAddress & 0xFF);
        data[4] = (byte) (dataAddress >> 8 & 0xFF);
        data[5] = (byte) (dataAddress >> 16 & 0xFF);
        data[6] = (byte) (dataAddress >> 24 & 0xFF);
        data[7] = (byte) (fileLength & 0xFF);
        data[8] = (byte) (fileLength >> 8 & 0xFF);
        data[9] = (byte) (fileLength >> 16 & 0xFF);
        data[10] = (byte) (fileLength >> 24 & 0xFF);
        return data;
    }

    @Override
    public void d(BleDevice mac, String s, ResponseCallback responseCallback, UIDataG15Img img) {
        super.d(mac, s, responseCallback, img);
        // Theme-2 variant of the G15 image start packet.
        super.send(buildG15ImgPacket(img, EUIFromType.G15_IMG_THEME_2.code), mac, s, responseCallback);
    }

    @Override
    public void e(BleDevice mac, String s, ResponseCallback responseCallback, boolean flag) {
        super.e(mac, s, responseCallback, flag);
        byte[] cmd = flag ? new byte[]{} : new byte[]{};
        super.a(cmd, mac, s, responseCallback);
    }
}
