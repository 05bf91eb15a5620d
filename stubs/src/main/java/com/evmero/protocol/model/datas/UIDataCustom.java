// Stand-in for the evmero watch SDK data class UIDataCustom.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;

public class UIDataCustom {
    private int fileLength;
    private int dataReceiveAddress;
    private EWatchUIType watchUIType;
    private boolean isDefalutUI;
    private EWatchUIElementPosition timePosition;
    private EWatchUIElementType upTimeType;
    private EWatchUIElementType downTimeType;
    private int color888;
    private int backgroundColor;
    private int dataId;
    private int crc;

    public UIDataCustom(int fileLength, int dataReceiveAddress, EWatchUIType watchUIType, boolean isDefalutUI, EWatchUIElementPosition timePosition, EWatchUIElementType upTimeType, EWatchUIElementType downTimeType, int color888, int backgroundColor, int dataId, int crc) {
        this.fileLength = fileLength;
        this.dataReceiveAddress = dataReceiveAddress;
        this.watchUIType = watchUIType;
        this.isDefalutUI = isDefalutUI;
        this.timePosition = timePosition;
        this.upTimeType = upTimeType;
        this.downTimeType = downTimeType;
        this.color888 = color888;
        this.backgroundColor = backgroundColor;
        this.dataId = dataId;
        this.crc = crc;
    }

    public int getFileLength() {
        return fileLength;
    }

    public int getDataReceiveAddress() {
        return dataReceiveAddress;
    }

    public EWatchUIType getCustomUIType() {
        return watchUIType;
    }

    public boolean getIsDefalutUI() {
        return isDefalutUI;
    }

    public EWatchUIElementPosition getTimePosition() {
        return timePosition;
    }

    public void setTimePosition(EWatchUIElementPosition timePosition) {
        this.timePosition = timePosition;
    }

    public EWatchUIElementType getUpTimeType() {
        return upTimeType;
    }

    public void setUpTimeType(EWatchUIElementType upTimeType) {
        this.upTimeType = upTimeType;
    }

    public EWatchUIElementType getDownTimeType() {
        return downTimeType;
    }

    public void setDownTimeType(EWatchUIElementType downTimeType) {
        this.downTimeType = downTimeType;
    }

    public int getColor888() {
        return color888;
    }

    public void setColor888(int color888) {
        this.color888 = color888;
    }
}
